package com.kakao.tv.player.listener;

/** The kind of ad video tracking event reported to OnADPlayerListener. */
public enum TypeTracking {
}
