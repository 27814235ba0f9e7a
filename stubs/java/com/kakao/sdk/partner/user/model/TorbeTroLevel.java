// Sign-in stand-in (partner SDK, can't be had): the level of an age verification.
package com.kakao.sdk.partner.user.model;

public enum TorbeTroLevel {
    AUTH_LEVEL2;

    /** The value sent as a request parameter. */
    public String toParameter() {
        return name();
    }
}
