package com.kakao.music.nowplaying;

import android.graphics.Bitmap;

import com.kakao.music.util.CommonUtils;

import java.util.concurrent.Callable;

/**
 * The now-playing card's theme colour: the album picture's dominant colour, 0 when there is none
 * (ThemeColorCallback then leaves the card as it is).
 */
public final class AlbumBitmapCallable implements Callable<Integer> {
    public final Bitmap bitmap;

    public AlbumBitmapCallable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Integer call() {
        return CommonUtils.getDominantColor(bitmap);
    }
}
