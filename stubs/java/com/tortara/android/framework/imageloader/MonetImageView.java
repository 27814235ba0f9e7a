// Stand-in for the tortara framework's image view (the framework jar is not served): what the
// framework's own Monet loader threads call. The view remembers the URL it waits for, so a
// recycled view drops a late image meant for the URL it had before.
package com.tortara.android.framework.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MonetImageView extends ImageView {

    /** Loader threads post finished images here, to be set on the main thread. */
    public static final Handler imageHandler = new Handler(Looper.getMainLooper());

    private String currentImageUrl;

    public MonetImageView(Context context) {
        super(context);
    }

    public MonetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentImageUrl(String url) {
        currentImageUrl = url;
    }

    public String getCurrentImageUrl() {
        return currentImageUrl;
    }

    /** Sets the decoded image on this view. */
    public class ImageRunnable implements Runnable {
        private final Bitmap bitmap;

        public ImageRunnable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            setImageBitmap(bitmap);
        }
    }
}
