package com.kakao.tv.player.listener;

/** Hears a tap on the mute icon with the new mute state. */
public interface OnMuteIconCallback {
    void onMuteIconClick(boolean isMute);
}
