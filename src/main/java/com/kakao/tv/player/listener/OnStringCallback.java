package com.kakao.tv.player.listener;

/** Gives a text on demand (title, video address, thumbnail). */
public interface OnStringCallback {
    String callback();
}
