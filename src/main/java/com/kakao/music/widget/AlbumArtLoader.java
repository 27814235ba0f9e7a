/*
 * Loads the album-art Bitmap for one URL as a Callable run by Task.callInBackground. An
 * OutOfMemoryError becomes a null result, while any other exception propagates and faults that
 * Task.
 */
package com.kakao.music.widget;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import app.image.ImageLoader2;

public final class AlbumArtLoader implements Callable<Bitmap> {

    public final String imageUrl;

    public AlbumArtLoader(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override public Bitmap call() throws Exception {
        try {
            return ImageLoader2.requestBitmap(imageUrl, true);
        } catch (OutOfMemoryError e) {
            // 이미지 로딩에서 발생할 수 있는 에러는 그냥 무시한다.
            return null;
        }
    }
}
