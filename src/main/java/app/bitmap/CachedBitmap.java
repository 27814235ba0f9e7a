package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Point;

/** A decoded image kept in memory under its url, with its type and pixel size. */
public final class CachedBitmap {
    public final String url;
    public final String mimeType;
    public final Bitmap bitmap;
    public final Point size;

    public CachedBitmap(String url, String mimeType, Bitmap bitmap, Point size) {
        this.url = url;
        this.mimeType = mimeType;
        this.bitmap = bitmap;
        this.size = size;
    }
}
