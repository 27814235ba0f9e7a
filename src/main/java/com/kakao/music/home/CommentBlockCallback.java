/*
 * Reports the outcome of a comment block request to the given listener as a label string: one
 * fixed label on error, another on success, and no other handling.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import app.navigation.StringResultListener;

public final class CommentBlockCallback extends ApiCallback<Object> {
    public final StringResultListener callback;

    public CommentBlockCallback(StringResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        callback.onResult("차단");
    }

    @Override
    public void onSuccess(Object result) {
        callback.onResult("차단 해제");
    }
}
