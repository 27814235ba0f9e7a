/*
 * Reports the result of an unblock request. Both outcomes log a line and show a bottom toast:
 * failure logs the server message and says unblocking failed, and success confirms it.
 */
package com.kakao.music.home;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.ToastUtils;

import app.navigation.Logger2;

public final class BlockReleaseCallback extends ApiCallback<Object> {

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error("차단해제 error %s", errorMessage.getMessage());
        ToastUtils.showInBottom(MusicApplication.getInstance(), "차단 해제에 실패했습니다.");
    }

    @Override
    public void onSuccess(Object data) {
        Logger2.error("차단해제 %s", data);
        ToastUtils.showInBottom(MusicApplication.getInstance(), "차단 해제했습니다.");
    }
}
