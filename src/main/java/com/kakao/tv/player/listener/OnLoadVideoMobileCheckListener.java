package com.kakao.tv.player.listener;

/** The outcome of the mobile-data check before a video loads: go on, or the user declined. */
public interface OnLoadVideoMobileCheckListener {
    void onLoadVideo();

    void cancel();
}
