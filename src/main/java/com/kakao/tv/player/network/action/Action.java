package com.kakao.tv.player.network.action;

/** A callback of a request. */
public interface Action {
}
