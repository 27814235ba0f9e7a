package com.kakao.tv.player.network.common;

/** The HTTP methods the player's requests use. */
public enum HttpMethod {
    GET,
    POST
}
