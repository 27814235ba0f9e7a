/*
 * Puts a loaded bitmap, or the tag_tag drawable when loading fails, into an ImageView after
 * scaling it to a size by size square.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;

import app.image.ImageLoader2;

public final class ScaledImageLoadCallback extends ImageLoader2.SimpleLoadCallback {
    public final ImageView imageView;
    public final int size;

    public ScaledImageLoadCallback(ImageView imageView, int size) {
        this.imageView = imageView;
        this.size = size;
    }

    @Override
    public void onLoad(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Width and height both become size, so the aspect ratio is not kept. size must be
        // positive, or createScaledBitmap throws IllegalArgumentException.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
        imageView.setImageBitmap(scaled);
    }

    @Override
    public void onLoadFailed(Exception e) {
        Bitmap loadBitmap = BitmapFactory.decodeResource(MusicApplication.getInstance().getResources(), R.drawable.tag_tag);
        // Decoding can yield null, and then the view is left unchanged.
        if (loadBitmap == null) {
            return;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(loadBitmap, size, size, true);
        imageView.setImageBitmap(scaled);
    }
}
