// Sign-in stand-in: an error answer of the sign-in server (the replacement server here).
package com.kakao.sdk.common.model;

public final class ApiError extends KakaoSdkError {
    private final int statusCode;
    private final ApiErrorCause reason;

    public ApiError(int statusCode, ApiErrorCause reason, String message) {
        super(message);
        this.statusCode = statusCode;
        this.reason = reason;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ApiErrorCause getReason() {
        return reason;
    }
}
