// Sign-in stand-in: gives the token manager (the SDK can't be had).
package com.kakao.sdk.auth;

public final class TokenManagerProvider {
    public static final TokenManagerProvider instance = new TokenManagerProvider();

    private final TokenManager manager = new TokenManager();

    public TokenManager getManager() {
        return manager;
    }
}
