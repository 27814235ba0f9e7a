package com.kakao.tv.player.listener;

/** Told when the interaction button of an ad content is clicked. */
public interface OnAdInteractionListener {
    void onAdInteractionClick();
}
