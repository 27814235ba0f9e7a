package com.kakao.tv.player.listener;

/** Hears that the player starts from its cover. */
public interface OnStartListener {
    void onStart();
}
