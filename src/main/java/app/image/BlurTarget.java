/*
 * Shows a loaded image in an image view and can also build a blurred band from it for a second
 * image view, plus a dominant background color for a third view. Glide calls setResource when the
 * drawable is ready, and everything happens in that one pass. It sets the main image, takes a
 * bitmap from the drawable and finds the bottom of the bitmap's centered square in the blur view's
 * proportion. It then colors the background view if there is one, crops and optionally flips the
 * band, shrinks and blurs it, and reports through onLoadFinish and the callback. Background colors
 * are shared across instances through the session color cache, keyed by colorCacheKey.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.kakao.music.MusicApplication;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ImageUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import app.navigation.Logger2;
import app.navigation.SessionState;

public class BlurTarget extends com.bumptech.glide.request.target.ImageViewTarget<Drawable> {
    public final ImageView blurView;
    public final View colorView;
    public final boolean flipVertical;
    public int viewHeight;
    public int blurViewHeight;
    /**
     * Key into the session color cache; read only when colorView is set.
     */
    public long colorCacheKey;
    /**
     * Left null by the one- and four-argument constructors, so only the six-argument form reports
     * outcomes.
     */
    public ImageLoader2.SimpleCheckedCallback checkedCallback;

    /**
     * With no blur view, setResource only sets the image and calls onLoadFinish.
     */
    public BlurTarget(final ImageView view) {
        super(view);
        this.blurView = null;
        this.colorView = null;
        this.flipVertical = false;
    }

    /**
     * A height of 0 for either view means its measured height is read when the image arrives. cb
     * hears true once the blur is set, or false when it failed.
     */
    public BlurTarget(ImageView view, ImageView blurView, int viewHeight, int blurViewHeight, boolean flipVertical, ImageLoader2.SimpleCheckedCallback cb) {
        super(view);
        this.blurView = blurView;
        this.colorView = null;
        this.flipVertical = flipVertical;
        this.viewHeight = viewHeight;
        this.blurViewHeight = blurViewHeight;
        this.colorCacheKey = 0;
        this.checkedCallback = cb;
    }

    public BlurTarget(ImageView view, ImageView blurView, View colorView, long cacheKey) {
        super(view);
        this.blurView = blurView;
        this.colorView = colorView;
        this.flipVertical = false;
        this.viewHeight = 0;
        this.blurViewHeight = 0;
        this.colorCacheKey = cacheKey;
    }

    /**
     * Hook run after the image, and the blur when there is a blur view, has been set; it does
     * nothing here, so subclasses override it to react.
     */
    public void onLoadFinish() {

    }

    @Override
    public final void setResource(final Drawable drawable) {
        long cacheKey = colorCacheKey;

        try {
            this.view.setImageDrawable(drawable);

            if (blurView == null) {
                onLoadFinish();
                return;
            }

            int viewHeight = this.viewHeight == 0 ? this.view.getMeasuredHeight() : this.viewHeight;
            int blurViewHeight = this.blurViewHeight == 0 ? blurView.getMeasuredHeight() : this.blurViewHeight;
            Bitmap bitmap = null;
            if (drawable.getCurrent() instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable.getCurrent()).getBitmap();
            } else if (drawable.getCurrent() instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                bitmap = ((com.bumptech.glide.load.resource.gif.GifDrawable) drawable.getCurrent()).getFirstFrame();
            }

            // Drawables that are neither a bitmap nor a GIF end here, with no blur, no
            // onLoadFinish and no callback.
            if (bitmap == null) return;

            int _h = bitmap.getHeight();
            int _t = 0;

            // A portrait bitmap is reduced to its centered square: 400x600 gives _t = 100 and _h =
            // 400, while square or landscape bitmaps keep full height with _t = 0.
            if (_h > bitmap.getWidth()) {
                _t = (_h - bitmap.getWidth()) / 2;
                _h = bitmap.getWidth();
            }

            // bottom strip of the centered square, scaled to the blur view's height
            int blurHeight = (int) (blurViewHeight / ((float) viewHeight / _h));
            // With that 400x600 bitmap, viewHeight 800 and blurViewHeight 200: blurHeight = 200 /
            // (800 / 400) = 100 and _y = 400 - 100 + 100 = 400, so the band is rows 400 to 499,
            // ending at the square's bottom edge.
            int _y = _h - blurHeight + _t;

            if (colorView != null) {
                try {
                    Integer color = SessionState.getInstance().getColorCache(cacheKey);
                    // A cached 0 counts as a miss, so a dominant color of 0 is recomputed on every
                    // load.
                    if (color == null || color == 0) {
                        color = CommonUtils.getDominantColorFromPalette(bitmap);
                        SessionState.getInstance().putColorCache(cacheKey, color);
                    }
                    colorView.setBackgroundColor(color);
                } catch (Exception ignored) {
                    // the background color is optional; the blur still goes on
                }
            }



            Bitmap blurBitmap;

            if (flipVertical) {
                Matrix matrix = new Matrix();
                // Scaling y by -1 about the bitmap's center mirrors the cropped band top to
                // bottom; the true argument turns on filtering.
                matrix.postScale(1, -1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                blurBitmap = Bitmap.createBitmap(bitmap, 0, _y, bitmap.getWidth(), blurHeight, matrix, true);
            } else {
                blurBitmap = Bitmap.createBitmap(bitmap, 0, _y, bitmap.getWidth(), blurHeight);
            }

            // Quartering each side, e.g. 400x100 to 100x25, leaves one sixteenth of the pixels to
            // blur; a band under 4 pixels high scales to zero height, which createScaledBitmap
            // rejects, so it ends in the catch below.
            Bitmap smallBitmap = Bitmap.createScaledBitmap(blurBitmap, blurBitmap.getWidth() / 4, blurBitmap.getHeight() / 4, false);
            Bitmap blurredBitmap = ImageUtils.fastblur(MusicApplication.getInstance(), smallBitmap, 6, true);
            blurView.setImageBitmap(blurredBitmap);
            onLoadFinish();
            if (checkedCallback != null) checkedCallback.onChecked(true);
        } catch (OutOfMemoryError e) {
            Logger2.e(e);
            ImageLoader2.clearBitmapCache();
            ToastUtils.showInBottom(MusicApplication.getInstance(), ResourceUtils.getString(com.kakao.music.R.string.low_memory));
            if (checkedCallback != null) checkedCallback.onChecked(false);
        } catch (Exception e) {
            Logger2.e(e);
            if (checkedCallback != null) checkedCallback.onChecked(false);
        }
    }
}
