// Sign-in stand-in (partner SDK, can't be had): why an age verification failed, by its status.
package com.kakao.sdk.partner.user.model;

import com.kakao.sdk.common.model.Description;

public enum TorbeTroErrorCause {
    @Description("unknown error")
    UNKNOWN(-1);

    private final int status;

    TorbeTroErrorCause(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
