// Sign-in stand-in: the errors the sign-in SDK hands to its callbacks (the SDK can't be had).
package com.kakao.sdk.common.model;

public abstract class KakaoSdkError extends RuntimeException {
    protected KakaoSdkError(String message) {
        super(message);
    }

    /** True when the server refused the access token (it no longer knows it). */
    public boolean isInvalidTokenError() {
        return this instanceof ApiError && ((ApiError) this).getReason() == ApiErrorCause.InvalidToken;
    }
}
