package com.kakao.tv.player.network.common;

public enum HttpMethod {
    GET, POST, PUT, DELETE, PATCH;

    /** The method's name as HttpURLConnection takes it. */
    public String getRequestMethod() {
        return name();
    }
}
