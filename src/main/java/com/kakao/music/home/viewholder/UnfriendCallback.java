/*
 * Reports an unblock request's outcome: each result is logged at error level with a format
 * argument and then shown as a success or failure toast.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.ToastUtils;

import app.navigation.Logger2;

/**
 * Unblock request result. Both toasts use the application context, not the view holder's.
 */
public final class UnfriendCallback extends ApiCallback<Object> {
    @Override
    public void onError(ErrorMessage errorMessage) {
        // Only the error's message text is logged here, not the whole ErrorMessage.
        Logger2.e("차단해제 error %s", errorMessage.getMessage());
        ToastUtils.showInBottom(MusicApplication.getInstance(), "차단 해제에 실패했습니다.");
    }

    @Override
    public void onSuccess(Object result) {
        Logger2.e("차단해제 %s", result);
        ToastUtils.showInBottom(MusicApplication.getInstance(), "차단 해제했습니다.");
    }
}
