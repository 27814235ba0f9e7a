// Sign-in stand-in: why a sign-in call failed on the phone's side.
package com.kakao.sdk.common.model;

public enum ClientErrorCause {
    /** The user cancelled. */
    Cancelled,
    /** No token is stored: nobody is signed in. */
    TokenNotFound,
    /** The server could not be reached. */
    Unknown
}
