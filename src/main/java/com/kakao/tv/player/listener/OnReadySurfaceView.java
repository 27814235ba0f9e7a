package com.kakao.tv.player.listener;

/** Told once the video view's surface exists. */
public interface OnReadySurfaceView {
    void surfaceCreated();
}
