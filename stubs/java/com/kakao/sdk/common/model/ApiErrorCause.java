// Sign-in stand-in: why the sign-in server refused a call.
package com.kakao.sdk.common.model;

public enum ApiErrorCause {
    /** 401: the access token is not (or no longer) one the server issued. */
    InvalidToken,
    Unknown
}
