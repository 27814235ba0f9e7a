/*
 * Holds one process-wide image loader setup, either Picasso or Universal Image Loader, and draws
 * URLs into ImageView instances through it. Callers register a loader with addPicasso or
 * addUniversalImageLoader, which also records loaderType. isEnableLoader then tells whether the
 * recorded type has its objects set. Callers must use the matching display method, since each one
 * reads its own field directly. The last registration sets loaderType, but fields from an earlier
 * registration of the other kind stay in place.
 */
package com.kakao.tv.player.utils.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ExternalImageLoaderManager {
    public static final int IMAGE_LOADER_NONE = 0;
    public static final int IMAGE_LOADER_UNIVERSAL_IMAGE_LOADER = 1;
    public static final int IMAGE_LOADER_PICASSO = 2;

    public static ExternalImageLoaderManager instance;

    public Picasso picasso;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;

    /**
     * Starts at IMAGE_LOADER_NONE (0), so isEnableLoader is false until an add method runs.
     */
    @ImageLoaderType
    public int loaderType = IMAGE_LOADER_NONE;

    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static ExternalImageLoaderManager getInstance() {
        if (instance == null) {
            synchronized (ExternalImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ExternalImageLoaderManager();
                }
            }
        }
        return instance;
    }

    public void addPicasso(Picasso picasso) {
        loaderType = IMAGE_LOADER_PICASSO;
        this.picasso = picasso;
    }

    public void addUniversalImageLoader(ImageLoader imageLoader, DisplayImageOptions displayOptions) {
        this.loaderType = IMAGE_LOADER_UNIVERSAL_IMAGE_LOADER;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
    }

    public void displayPicasso(String url, ImageView imageView, int resourceDefault) {
        try {
            picasso.load(url).placeholder(resourceDefault).fit().centerCrop().into(imageView);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // When the Picasso chain throws, any request still tied to the view is cancelled, and
            // the default resource is shown in its place.
            picasso.cancelRequest(imageView);
            imageView.setImageResource(resourceDefault);
        }
    }

    /**
     * @param defaultImageId - 로드하기 전에 노출할 이미지
     * @param errorImageId   - 로드 실패시에 노출할 이미지
     */
    public void displayPicasso(String url, ImageView imageView, int defaultImageId, int errorImageId) {
        // Only the case where both are positive uses an error image. For example, (url, view, 0,
        // errId) falls to the overload without a placeholder and errId is dropped. A negative
        // errorImageId with a positive default also lands there.
        if (defaultImageId > 0 && errorImageId > 0) {
            try {
                picasso.load(url).placeholder(defaultImageId).error(errorImageId).fit().centerCrop().into(imageView);
            } catch (IllegalArgumentException | IllegalStateException e) {
                picasso.cancelRequest(imageView);
                imageView.setImageResource(defaultImageId);
            }
        } else if (defaultImageId > 0 && errorImageId == 0) {
            displayPicasso(url, imageView, defaultImageId);
        } else {
            displayPicasso(url, imageView);
        }

    }

    public void displayPicasso(String url, ImageView imageView) {
        try {
            picasso.load(url).fit().centerCrop().into(imageView);
        } catch (IllegalArgumentException | IllegalStateException e) {
            picasso.cancelRequest(imageView);
            // Clears the view rather than leaving a previous image, since this overload has no
            // default resource.
            imageView.setImageDrawable(null);
        }
    }

    public void displayUniversalImageLoader(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, displayOptions);
    }

    @ImageLoaderType
    public int getImageLoaderType() {
        return loaderType;
    }

    /**
     * Example: after addPicasso(null), loaderType is 2 but picasso is null, so this returns false.
     */
    public boolean isEnableLoader() {
        return 0 < loaderType
                && ((IMAGE_LOADER_PICASSO == loaderType)
                ? picasso != null
                : IMAGE_LOADER_UNIVERSAL_IMAGE_LOADER == loaderType && imageLoader != null && displayOptions != null);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageLoaderType {
    }

}
