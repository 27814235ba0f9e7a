package com.kakao.tv.player.listener;

/** Gives a string (title, video URL …) at the moment it is needed. */
public interface OnStringCallback {
    String callback();
}
