package com.kakao.tv.player.network.action;

/** A callback of a request's result. */
public interface Action {
}
