/*
 * Static helpers that load images through GlideFacade into ImageViews, custom targets or
 * callbacks, plus access to a Bitmap cache keyed by URL. The view loaders share one pattern: a
 * missing URL or Uri falls back to an error drawable, a cross-fade is added for every view except
 * RoundedImageView, and exceptions are caught and logged or printed. requestBitmap comes in two
 * forms: a blocking one that returns the Bitmap or null, and an asynchronous one that reports
 * through SimpleLoadCallback.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.bitmap.BitmapCache;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import app.bitmap.CachedBitmap;
import app.navigation.Logger2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import app.image.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public final class ImageLoader2 {

    /**
     * Clears two separate caches: the app's BitmapCache behind getBitmapCache and putBitmapCache,
     * and GlideFacade's memory.
     */
    public static void clearBitmapCache() {
        BitmapCache.getInstance().clear();
        GlideFacade.get(MusicApplication.getInstance()).clearMemory();
    }

    /**
     * Returns null when BitmapCache holds no entry for the URL.
     */
    public static Bitmap getBitmapCache(String url) {
        CachedBitmap t = BitmapCache.getInstance().get(url);
        Bitmap ret;
        if (t != null) {
            ret = t.bitmap;
        } else {
            ret = null;
        }
        return ret;
    }

    public static void putBitmapCache(String url, Bitmap bitmap) {
        // An empty URL or a null bitmap is ignored. Each entry is tagged image/jpeg whatever the
        // bitmap's source, and stores its size, such as Point(300, 200) for a 300 by 200 bitmap.
        if (!TextUtils.isEmpty(url) && bitmap != null) {
            CachedBitmap t = new CachedBitmap(url, "image/jpeg", bitmap, new Point(bitmap.getWidth(), bitmap.getHeight()));
            BitmapCache.getInstance().put(t);
        }
    }

    public static GlideRequest loadImage(int errResId, String imageUrl) {
        // AT_LEAST keeps the decoded image no smaller than the view, and errResId shows if the URL
        // load fails.
        RequestOptions options = new RequestOptions().downsample(DownsampleStrategy.AT_LEAST).error(errResId);

        // The conditional mixes int and String, so its type is Object. An empty URL therefore
        // loads the boxed errResId as the model through load(Object); otherwise the URL string is
        // loaded.
        return GlideFacade.with(MusicApplication.getInstance())
                .load(TextUtils.isEmpty(imageUrl) ? errResId : imageUrl)
                .apply(options);
    }

    public static void requestUrlWithImageView(Uri uri, ImageView imageView) {
        int errDrawable = R.drawable.albumart_null_big;
        try {
            // The same Object typing applies here: a null uri makes the default album-art resource
            // the model.
            GlideRequest<Drawable> builder = GlideFacade.with(MusicApplication.getInstance())
                    .load(uri != null ? uri : errDrawable);

            // RoundedImageView gets no cross-fade; every other view does.
            if ((imageView instanceof RoundedImageView)) {
                builder.into(imageView);
            } else {
                builder.transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestUrlWithImageView(String url, ImageView imageView) {
        requestUrlWithImageView(url, imageView, R.drawable.albumart_null_big);
    }

    public static void requestUrlWithImageView(String imageUrl, ImageView imageView, int errDrawable) {
        try {
            GlideRequest builder = loadImage(errDrawable, imageUrl);

            if ((imageView instanceof RoundedImageView)) {
                builder.into(imageView);
            } else {
                builder.transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            }
        } catch (OutOfMemoryError oom) {
            Logger2.error(oom);
            ToastUtils.showInBottom(MusicApplication.getInstance(),
                    ResourceUtils.getString(R.string.low_memory));
        } catch (RuntimeException e) {
            Logger2.error(e);
            ToastUtils.showInBottom(MusicApplication.getInstance(),
                    ResourceUtils.getString(R.string.common_image_load_error));
        }
    }

    public static void requestUrlWithImageView(String url, ImageView imageView, Target simpleTarget) {
        requestUrlWithImageView(url, imageView, simpleTarget, R.drawable.albumart_null_big);
    }

    public static void requestUrlWithImageView(String imageUrl, ImageView imageView, Target simpleTarget,
                                               int errDrawable) {
        try {
            // With an empty URL, the error drawable goes into a new BlurTarget around imageView
            // and simpleTarget is not used; otherwise imageView is not used and simpleTarget
            // receives the result.
            if (TextUtils.isEmpty(imageUrl)) {
                GlideFacade.with(MusicApplication.getInstance())
                        .load(errDrawable)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(new BlurTarget(imageView));
            } else {
                // ALL keeps both the downloaded bytes and the decoded result in the disk cache.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .downsample(DownsampleStrategy.AT_LEAST);

                GlideFacade.with(MusicApplication.getInstance())
                        .load(imageUrl)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(simpleTarget);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap requestBitmap(String url) {
        return requestBitmap(url, false);
    }

    /**
     * submit().get() blocks the calling thread until the load ends. An empty URL returns null, and
     * any exception, including a failed load, is logged and also returns null.
     */
    public static Bitmap requestBitmap(String url, boolean isPreferRGB565) {
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            RequestOptions options = new RequestOptions()
                    .format(isPreferRGB565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.DEFAULT)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            return GlideFacade
                    .with(MusicApplication.getInstance())
                    .asBitmap()
                    .apply(options)
                    .load(url)
                    .submit()
                    .get();
        } catch (Exception e) {
            Logger2.error(e);
            return null;
        }
    }

    public static void requestBitmap(String url, SimpleLoadCallback loadCallback) {
        requestBitmap(url, loadCallback, false);
    }

    public static void requestBitmap(String imageUrl, final SimpleLoadCallback callback, boolean original) {
        // An empty URL returns at once without calling either callback method.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.DEFAULT)
                .diskCacheStrategy(original ? DiskCacheStrategy.DATA : DiskCacheStrategy.RESOURCE);

        GlideFacade.with(MusicApplication.getInstance())
                .asBitmap()
                .apply(options)
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        callback.onLoad(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The failure drawable is dropped, and the callback gets a new Exception
                        // with a fixed message.
                        callback.onLoadFailed(new Exception("Bitmap load failed"));
                    }
                });
    }

    public interface CheckedListener {
        void onChecked(boolean isResult);
    }

    public interface LoadCallback {

        void onLoad(Bitmap bitmap);

        void onLoadFailed(Exception e);

    }

    /**
     * Gives an empty default so subclasses override only what they use; being abstract, it is used
     * only through a subclass such as an anonymous class.
     */
    public static abstract class SimpleCheckedCallback implements CheckedListener {

        @Override
        public void onChecked(boolean isResult) {
        }
    }

    /**
     * Same pattern for LoadCallback; the asynchronous requestBitmap calls either onLoad or
     * onLoadFailed on it.
     */
    public static abstract class SimpleLoadCallback implements LoadCallback {

        @Override
        public void onLoad(Bitmap bitmap) {
        }

        @Override
        public void onLoadFailed(Exception e) {
        }

    }

}
