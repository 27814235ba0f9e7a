/*
 * Loads an image by URL, checking a file cache before using the network. run checks for
 * cancellation and then looks the URL up in ImageFileCache; a hit is copied into ImageMemoryCache
 * and delivered, while a miss performs the HTTP call and passes the Response to handleResponse.
 * handleResponse decodes a 200 body into a downsampled Bitmap, stores it in both caches and posts
 * the success callback with an ImageResult. Both caches are keyed by httpRequest.getUrl(), so
 * later requests for the same URL find the stored bitmap.
 */
package com.kakao.tv.player.network.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.kakao.tv.player.network.Request;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.http.HttpRequest;
import com.kakao.tv.player.utils.cache.ImageFileCache;
import com.kakao.tv.player.utils.cache.ImageMemoryCache;

public class ImageRequest<T> extends Request {
    /**
     * Pairs the bitmap with the URL it was loaded from; as an inner class, each instance also
     * holds a reference to its ImageRequest.
     */
    public class ImageResult {
        public final Bitmap bitmap;
        public final String url;

        public ImageResult(Bitmap bitmap, String url) {
            this.bitmap = bitmap;
            this.url = url;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getUrl() {
            return url;
        }
    }

    public final Context context;

    public ImageRequest(Context context, HttpRequest httpRequest,
                        Action1<? super T> successAction, Action1<Exception> errorAction) {
        super(httpRequest, successAction, errorAction);
        this.context = context;
    }

    @Override
    public void run() {
        Handler handler = this.handler;
        if (httpRequest == null) {
            throw new NullPointerException("HttpRequest must not be null");
        }

        try {
            // A canceled request is finished with no callback of either kind.
            if (httpRequest.isCanceled()) {
                httpRequest.finish("request canceled");
                return;
            }

            final Bitmap cachedBitmap = ImageFileCache.getInstance(context).getImage(httpRequest.getUrl());
            if (cachedBitmap != null) {
                ImageMemoryCache.getInstance().addBitmapToCache(httpRequest.getUrl(), cachedBitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpRequest.finish("ImageLoader finish");
                        if (successAction != null) {
                            successAction.call(new ImageResult(cachedBitmap, httpRequest.getUrl()));
                        }
                    }
                });
                return;
            }

            // Runs on whatever thread calls run, so the network call blocks that thread;
            // exceptions from here or from handleResponse reach the catch below.
            handleResponse(httpRequest.request());
        } catch (final Exception e) {
            e.printStackTrace();
            // Errors from the cache lookup or the network call are posted to the handler, with
            // finish called before the error callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    httpRequest.finish("request error");
                    if (errorAction != null) {
                        errorAction.call(e);
                    }
                }
            });
            return;
        }
    }

    @Override
    public final void handleResponse(Response response) {
        if (response != null && response.getStatusCode() == 200) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Halves each dimension, so an 800x600 image decodes to 400x300, a quarter of the
                // pixels; both caches keep this reduced size.
                options.inSampleSize = 2;
                final Bitmap decodedBitmap = BitmapFactory.decodeByteArray(response.getBody(), 0,
                        response.getBody().length, options);

                if (decodedBitmap != null) {
                    ImageFileCache.getInstance(context).setImage(httpRequest.getUrl(), decodedBitmap);
                    ImageMemoryCache.getInstance().addBitmapToCache(httpRequest.getUrl(), decodedBitmap);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            httpRequest.finish("ImageLoader finish");
                            if (successAction != null) {
                                successAction.call(new ImageResult(decodedBitmap, httpRequest.getUrl()));
                            }
                        }
                    });
                } else {
                    // This path and the catch below call finish and the error callback directly on
                    // the current thread instead of posting them.
                    httpRequest.finish("request error");
                    if (errorAction != null) {
                        errorAction.call(new Exception(""));
                    }
                }
            } catch (Exception e) {
                httpRequest.finish("request error");
                if (errorAction != null) {
                    errorAction.call(new Exception(""));
                }
            }
        } else {
            httpRequest.finish("request error");
            if (errorAction != null) {
                errorAction.call(new Exception("request failed"));
            }
        }
    }
}
