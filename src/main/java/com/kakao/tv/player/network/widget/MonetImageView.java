/*
 * Shows an image loaded from a URL. load first checks the memory cache and shows a hit at once;
 * otherwise it shows the default image and queues an ImageRequest whose callbacks show the bitmap
 * or the failure image. currentUrl holds the latest requested URL, and a callback for any other
 * URL is ignored. Each bitmap shown goes through showBitmap, which cuts it to a circle in circle
 * mode.
 */
package com.kakao.tv.player.network.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.http.HttpRequest;
import com.kakao.tv.player.network.request.ImageRequest;
import com.kakao.tv.player.network.request.ImageRequestQueue;
import com.kakao.tv.player.utils.cache.ImageMemoryCache;

/**
 * An image view that loads its image by URL with the player's own loader: from memory, else
 * through ImageRequest (file cache, then network). Only the latest URL's image is shown.
 */
public class MonetImageView extends ImageView {

    /** Tells the view whether the player is playing. */
    public interface OnMonetImageViewListener {
        boolean isPlaying();
    }

    /** setImageTransMode: the image as it is, or cut to a circle (profile images). */
    public static final int TRANS_MODE_NONE = 0;
    public static final int TRANS_MODE_CIRCLE = 2;

    public OnMonetImageViewListener monetImageViewListener;
    /**
     * The last URL passed to load; callbacks compare against it to drop results that arrive late.
     */
    private String currentUrl;
    private int defaultImage;
    private int failedImageResource;
    /**
     * Only TRANS_MODE_CIRCLE changes how a bitmap is shown; any other value shows it as it is.
     */
    private int transMode = TRANS_MODE_NONE;

    public MonetImageView(Context context) {
        super(context);
    }

    public MonetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MonetImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnMonetImageViewListener(OnMonetImageViewListener listener) {
        monetImageViewListener = listener;
    }

    /** The image shown while loading; 0 for none. */
    public int getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(int resId) {
        defaultImage = resId;
    }

    /** The image shown when loading failed; 0 for none. */
    public int getFailedImageResource() {
        return failedImageResource;
    }

    public void setFailedImageResource(int resId) {
        failedImageResource = resId;
    }

    public void setImageTransMode(int mode) {
        transMode = mode;
    }

    public void load(String url) {
        load(url, false, 0);
    }

    /**
     * Loads url with the built-in loader. With setImageBackground the layoutTheme colour (when
     * non-zero) tints the image.
     */
    public void load(final String url, boolean setImageBackground, int layoutTheme) {
        // Set before the early returns, so a request still in flight for an earlier URL no longer
        // matches and its result is dropped.
        currentUrl = url;
        // The tint is only ever set here, never cleared, so a later load without it keeps the
        // earlier filter.
        if (setImageBackground && layoutTheme != 0) {
            setColorFilter(layoutTheme);
        }
        // A null or empty URL shows the failure image and sends no request.
        if (TextUtils.isEmpty(url)) {
            showResource(getFailedImageResource());
            return;
        }
        Bitmap cached = ImageMemoryCache.getInstance().getBitmapFromCache(url);
        if (cached != null) {
            showBitmap(cached);
            return;
        }
        // The placeholder stays until the callback replaces it; with 0 the previous image stays.
        showResource(getDefaultImage());
        ImageRequestQueue.addRequest(new ImageRequest<ImageRequest.ImageResult>(getContext(),
                HttpRequest.builder(url).build(),
                new Action1<ImageRequest.ImageResult>() {
                    @Override
                    public void call(ImageRequest.ImageResult result) {
                        // If the view was given URL B while A was loading, A's late result no
                        // longer matches and is not shown.
                        if (TextUtils.equals(currentUrl, result.getUrl())) {
                            showBitmap(result.getBitmap());
                        }
                    }
                },
                new Action1<Exception>() {
                    @Override
                    public void call(Exception e) {
                        // The URL captured by this request is compared, since the error carries
                        // none.
                        if (TextUtils.equals(currentUrl, url)) {
                            showResource(getFailedImageResource());
                        }
                    }
                }));
    }

    private void showBitmap(Bitmap bitmap) {
        if (transMode == TRANS_MODE_CIRCLE) {
            RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            circle.setCircular(true);
            setImageDrawable(circle);
        } else {
            setImageBitmap(bitmap);
        }
    }

    private void showResource(int resId) {
        // 0 means no image is set, so the current one stays.
        if (resId != 0) {
            setImageResource(resId);
        }
    }
}
