// Sign-in stand-in: the server's answer about a valid access token.
package com.kakao.sdk.user.model;

public final class AccessTokenInfo {
    private final Long id;
    private final long expiresIn;

    public AccessTokenInfo(Long id, long expiresIn) {
        this.id = id;
        this.expiresIn = expiresIn;
    }

    /** The signed-in account's id. */
    public Long getId() {
        return id;
    }

    /** Seconds until the token expires. */
    public long getExpiresIn() {
        return expiresIn;
    }
}
