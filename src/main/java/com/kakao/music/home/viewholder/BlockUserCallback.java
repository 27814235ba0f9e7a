/*
 * Reports a block request's result as bottom toasts on the application context, with the raw error
 * logged first.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.ToastUtils;

import app.navigation.Logger2;

public final class BlockUserCallback extends ApiCallback<Object> {
    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.e(errorMessage.toString());

        // Codes 404 and 412 both show the withdrawn-member message. Any other code gets the
        // generic block-failure toast.
        if (errorMessage.getCode() == 404 || errorMessage.getCode() == 412) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), "탈퇴한 회원입니다.");
        } else {
            ToastUtils.showInBottom(MusicApplication.getInstance(), "사용자 차단중 오류가 발생했습니다.");
        }
    }

    @Override
    public void onSuccess(Object message) {
        ToastUtils.showInBottom(MusicApplication.getInstance(), "선택한 사용자를 차단했습니다.");
    }
}
