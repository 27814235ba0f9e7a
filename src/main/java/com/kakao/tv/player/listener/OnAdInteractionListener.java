package com.kakao.tv.player.listener;

/** Hears a tap on an ad's interaction area. */
public interface OnAdInteractionListener {
    void onAdInteractionClick();
}
