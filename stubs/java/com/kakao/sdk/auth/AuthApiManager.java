// Sign-in stand-in: the SDK's token side, as the app reads the current access token from it.
package com.kakao.sdk.auth;

public final class AuthApiManager {
    private static final AuthApiManager INSTANCE = new AuthApiManager();

    public static AuthApiManager getInstance() {
        return INSTANCE;
    }

    public TokenManagerProvider getTokenManagerProvider() {
        return TokenManagerProvider.instance;
    }
}
