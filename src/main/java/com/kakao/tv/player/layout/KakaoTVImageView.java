/*
 * Loads an image from a URL into a MonetImageView subclass and picks the loader when the call is
 * made. Each loadImage overload clears the current drawable and calls displayImage. displayImage
 * uses the built-in load path unless ExternalImageLoaderManager has an external loader enabled. In
 * that case it can tint the view first and then pass the URL to Picasso or Universal Image Loader,
 * depending on the loader type.
 */
package com.kakao.tv.player.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.kakao.tv.player.R;
import com.kakao.tv.player.network.widget.MonetImageView;
import com.kakao.tv.player.utils.image.ExternalImageLoaderManager;

import androidx.core.content.ContextCompat;

public class KakaoTVImageView extends MonetImageView {
    public KakaoTVImageView(Context context) {
        super(context);
    }

    public KakaoTVImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KakaoTVImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KakaoTVImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A plain load with theme 0 and no background tint.
     */
    public void loadImage(String imageUrl) {
        setImageDrawable(null);
        displayImage(0, imageUrl, false);
    }

    public void loadImage(String imageUrl, boolean setImageBackground) {
        setImageDrawable(null);
        displayImage(0, imageUrl, setImageBackground);
    }

    /**
     * Always asks for the background tint. A layoutTheme of 0 selects the default background
     * colour rather than a theme colour.
     */
    public void loadImage(String imageUrl, int layoutTheme) {
        setImageDrawable(null);
        displayImage(layoutTheme, imageUrl, true);
    }

    /**
     * setImageBackground only sets the colour filter on the external-loader path. The built-in
     * path receives it, together with layoutTheme, through load.
     */
    public final void displayImage(int layoutTheme, String url, boolean setImageBackground) {
        setImageDrawable(null);
        if (ExternalImageLoaderManager.getInstance().isEnableLoader()) {
            if (setImageBackground) {
                // Any non-zero layoutTheme is used as the filter colour. Zero falls
                // back to the competion_bg colour.
                if (layoutTheme != 0) {
                    setColorFilter(layoutTheme);
                } else {
                    setColorFilter(ContextCompat.getColor(getContext(), R.color.competion_bg));
                }
            }

            // Loader types: 0 = built-in loader, 1 = Universal Image Loader, 2 = Picasso
            switch (ExternalImageLoaderManager.getInstance().getImageLoaderType()) {
                // Any loader type other than 0, 1 or 2 matches no case, so nothing is loaded and
                // the view stays cleared.
                case 0:
                    load(url, setImageBackground, layoutTheme);
                    break;
                case 2:
                    ExternalImageLoaderManager.getInstance().displayPicasso(url, this, getDefaultImage(), getFailedImageResource());
                    break;
                case 1:
                    ExternalImageLoaderManager.getInstance().displayUniversalImageLoader(url, this);
                    break;
            }
        } else {
            // When external loading is disabled, the built-in path runs whatever the configured
            // loader type is.
            load(url, setImageBackground, layoutTheme);
        }
    }
}
