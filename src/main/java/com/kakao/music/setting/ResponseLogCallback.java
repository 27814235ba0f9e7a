/*
 * Logging-only callback: the error message on failure and the result on success are both written
 * at error level through toString(), with no activity attached.
 */
package com.kakao.music.setting;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;

import app.navigation.Logger2;

public final class ResponseLogCallback extends ApiCallback<Object> {

    @Override
    public final void onError(final ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
    }

    @Override
    public final void onSuccess(final Object result) {
        Logger2.error(result.toString());
    }
}
