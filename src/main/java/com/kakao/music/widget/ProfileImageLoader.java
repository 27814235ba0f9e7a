/*
 * Loads the musicroom profile Bitmap like AlbumArtLoader, but through the one-argument
 * requestBitmap. OutOfMemoryError becomes null, and other exceptions fault the Task.
 */
package com.kakao.music.widget;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import app.image.ImageLoader2;

public final class ProfileImageLoader implements Callable<Bitmap> {

    public final String imageUrl;

    public ProfileImageLoader(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override public Bitmap call() throws Exception {
        try {
            return ImageLoader2.requestBitmap(imageUrl);
        } catch (OutOfMemoryError e) {
            // 이미지 로딩에서 발생할 수 있는 에러는 그냥 무시한다.
            return null;
        }
    }
}
