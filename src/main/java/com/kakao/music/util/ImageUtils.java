/*
 * Blurs bitmaps with RenderScript, caches the results by image URL, and adds screen-size and
 * PNG-saving helpers. blurProcessing checks the bitmap cache first and, on a hit, calls back at
 * once on the calling thread. On a miss it runs fastblur in a background task, stores the result
 * in the cache and delivers it through the UI thread executor. fastblur clamps the radius, writes
 * the blur into a mutable copy and recycles the input only when asked.
 */
package com.kakao.music.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Display;

import app.image.ImageLoader2;
import app.navigation.Logger2;
import app.util.ConcatHelpers;

import com.kakao.music.MusicApplication;

import executor.BackgroundExecutor;
import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public class ImageUtils {

    public static void blurProcessing(final Bitmap sentBitmap, final String imageUrl, final int radius, final BitmapCallback callback) {

        // The key is "blurred_" plus the URL, so the radius is not part of it: a bitmap cached at
        // radius 20 is returned for any later radius with the same URL.
        final String cacheKey = ConcatHelpers.concatTwo("blurred_", imageUrl);
        final Bitmap cache = ImageLoader2.getBitmapCache(cacheKey);

        // With a null callback a cache hit is ignored and the blur is computed again in the
        // background, refilling the cache with no one notified.
        if (cache != null && callback != null) {
            Logger2.d("load blur image from cache");
            callback.onCompleted(cache);
        } else {
            Task.callInBackground(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    try {
                        Bitmap blurredBitmap = fastblur(MusicApplication.getInstance(), sentBitmap, radius,
                                false);
                        ImageLoader2.putBitmapCache(cacheKey, blurredBitmap);

                        return blurredBitmap;
                    } catch (OutOfMemoryError e) {
                        Logger2.e("fail blur", e);
                        return null;
                    }
                }
            }).continueWith(new Continuation<Bitmap, Object>() {
                @Override
                public Object then(Task<Bitmap> task) throws Exception {
                    // A faulted task, from any other exception thrown by fastblur, produces no
                    // callback at all.
                    if (!task.isFaulted() && callback != null) {
                        callback.onCompleted(task.getResult());
                    }

                    return null;
                }
            }, BackgroundExecutor.uiThreadExecutor);
        }
    }

    public static void blurProcessing(final Bitmap sentBitmap, final String imageUrl, final BitmapCallback callback) {
        // Uses a default radius of 20, which lies inside the range fastblur accepts.
        blurProcessing(sentBitmap, imageUrl, 20, callback);
    }

    @SuppressLint("NewApi")
    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Logger2.d("start blur effect");
        long blur_start_time = System.currentTimeMillis();

        // ScriptIntrinsicBlur only accepts radii above 0 and up to 25, so for example 0 becomes 1
        // and 40 becomes 25.
        if (radius < 1) {
            radius = 1;
        } else if (radius > 25) {
            radius = 25;
        }

        Paint paint = new Paint();
        // The blur reads from sentBitmap through the input allocation and writes its result into
        // this mutable copy, which is what gets returned.
        Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);

        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, sentBitmap, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(bitmap);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        long blur_latency = System.currentTimeMillis() - blur_start_time;
        Logger2.d("blur effect time : " + blur_latency * 0.001);

        // Recycling happens only after output.copyTo has filled the copy, so the returned bitmap
        // does not depend on sentBitmap.
        if (canReuseInBitmap) {
            sentBitmap.recycle();
        }

        // Each call creates its own RenderScript context, so every native object is released here
        // in reverse order of creation.
        script.destroy();
        output.destroy();
        input.destroy();
        rs.destroy();

        return bitmap;
    }

    @SuppressLint("NewApi")
    public static int getScreenHeight(Activity activity) {
        // Display.getSize reports the app's usable display area in pixels, which can leave out
        // system decorations such as the navigation bar.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    @SuppressLint("NewApi")
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * A null file is only logged; the image is not written anywhere.
     */
    public static void storeImage(Bitmap image, File pictureFile) {
        if (pictureFile == null) {
            Logger2.e("Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG is lossless, so compress ignores the quality value 90.
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Logger2.e("File not found: ", e);
        } catch (IOException e) {
            Logger2.e("Error accessing file: ", e);
        }
    }

}
