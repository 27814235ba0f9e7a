/*
 * The callback holds no state and no reference to the player view. None of the holder, format or
 * size arguments are read.
 */
package com.kakao.tv.player.view;

import android.view.SurfaceHolder;

import com.kakao.tv.player.utils.PlayerLog;

/**
 * Surface callback for the player view. Each surface change is only logged.
 */
class KakaoTVPlayerView$9 implements SurfaceHolder.Callback {
    /**
     * Takes no arguments, so nothing links this callback back to a player.
     */
    KakaoTVPlayerView$9() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        PlayerLog.d("surface created");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        PlayerLog.d("surface changed");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        PlayerLog.d("surface destroyed");
    }
}
