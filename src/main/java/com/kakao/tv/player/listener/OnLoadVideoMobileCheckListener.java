package com.kakao.tv.player.listener;

/** Loads the video once the mobile-data check lets it. */
public interface OnLoadVideoMobileCheckListener {
    void onLoadVideo();
}
