package app.util;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/** How large a bitmap the editor may make. */
public final class BitmapSizeUtils {
    /** The smallest texture size every device supports, so an edited image can always be drawn. */
    private static final int MAX_BITMAP_DIMENSION = 2048;

    private BitmapSizeUtils() {
    }

    public static ImageSize getMaxBitmapSize() {
        return new ImageSize(MAX_BITMAP_DIMENSION, MAX_BITMAP_DIMENSION);
    }
}
