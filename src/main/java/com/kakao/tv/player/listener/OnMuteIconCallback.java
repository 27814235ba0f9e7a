package com.kakao.tv.player.listener;

/** Told when the mute icon of a controller is clicked, with the mute state it asks for. */
public interface OnMuteIconCallback {
    void onMuteIconClick(boolean isMute);
}
