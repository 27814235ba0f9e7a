// Sign-in stand-in (partner SDK, can't be had): a failed age verification.
package com.kakao.sdk.partner.user.model;

import com.kakao.sdk.common.model.KakaoSdkError;

public final class TorbeTroError extends KakaoSdkError {
    private final TorbeTroErrorCause reason;

    public TorbeTroError(TorbeTroErrorCause reason, String message) {
        super(message);
        this.reason = reason;
    }

    public TorbeTroErrorCause getReason() {
        return reason;
    }
}
