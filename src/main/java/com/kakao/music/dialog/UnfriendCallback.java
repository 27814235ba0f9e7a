/*
 * Reports the result of an unblock request with a bottom toast; a failure also logs the server's
 * message.
 */
package com.kakao.music.dialog;

import com.kakao.music.AbstractActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.ToastUtils;

import app.navigation.Logger2;

public final class UnfriendCallback extends ApiCallback<Object> {
    public UnfriendCallback(AbstractActivity activity) {
        super(activity);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error("차단해제 error %s", errorMessage.getMessage());
        ToastUtils.showInBottom(MusicApplication.getInstance(), "차단 해제에 실패했습니다.");
    }

    @Override
    public void onSuccess(Object response) {
        // A success is logged through the same error-level call that failures use.
        Logger2.error("차단해제 %s", response);
        ToastUtils.showInBottom(MusicApplication.getInstance(), "차단 해제했습니다.");
    }
}
