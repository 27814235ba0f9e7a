// Sign-in stand-in: tells whether a token is stored (the SDK can't be had).
package com.kakao.sdk.auth;

public final class AuthApiClient {
    private static final AuthApiClient INSTANCE = new AuthApiClient();

    public static AuthApiClient getInstance() {
        return INSTANCE;
    }

    /** Only looks at the phone: true when a token is stored, valid or not. */
    public boolean hasToken() {
        return TokenManagerProvider.instance.getManager().getToken() != null;
    }

    public TokenManagerProvider getTokenManagerProvider() {
        return TokenManagerProvider.instance;
    }
}
