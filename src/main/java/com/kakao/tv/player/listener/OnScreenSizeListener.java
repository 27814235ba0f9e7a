package com.kakao.tv.player.listener;

/** A part of the player that lays itself out for the player's size: full screen, normal or minimal. */
public interface OnScreenSizeListener {
    void fullScreen();

    void normalize();

    void minimalize();
}
