// Sign-in stand-in: an error on the phone's side, before or without an answer of the server.
package com.kakao.sdk.common.model;

public final class ClientError extends KakaoSdkError {
    private final ClientErrorCause reason;

    public ClientError(ClientErrorCause reason, String message) {
        super(message);
        this.reason = reason;
    }

    public ClientErrorCause getReason() {
        return reason;
    }
}
