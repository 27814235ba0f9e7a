package com.kakao.tv.player.listener;

/** Told whether playback could start from the cover. */
public interface OnStartListener {
    void onStart();

    void onFail();
}
