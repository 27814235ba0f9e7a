package com.kakao.tv.player.listener;

/** Hears that the player's surface is ready to draw on. */
public interface OnReadySurfaceView {
    void surfaceCreated();
}
