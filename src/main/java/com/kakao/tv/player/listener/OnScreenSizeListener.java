package com.kakao.tv.player.listener;

/** A view that lays itself out for each screen mode of the player. */
public interface OnScreenSizeListener {
    void fullScreen();

    void normalize();

    void minimalize();
}
