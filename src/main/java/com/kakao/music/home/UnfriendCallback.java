/*
 * Shows the outcome of a block request as a bottom toast. Each error is logged first, then error
 * code 404 reports a withdrawn member, 412 a dormant member, and any other code a generic blocking
 * failure. Success confirms that the selected user was blocked.
 */
package com.kakao.music.home;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.ToastUtils;

import app.navigation.Logger2;

public final class UnfriendCallback extends ApiCallback<Object> {

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
        if (errorMessage.getCode() == 404) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), "탈퇴한 회원입니다.");
        } else if (errorMessage.getCode() == 412) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), "휴면 상태의 회원입니다.");
        } else {
            ToastUtils.showInBottom(MusicApplication.getInstance(), "사용자 차단중 오류가 발생했습니다.");
        }
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.showInBottom(MusicApplication.getInstance(), "선택한 사용자를 차단했습니다.");
    }
}
