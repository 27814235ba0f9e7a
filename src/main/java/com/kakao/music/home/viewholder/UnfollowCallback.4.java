package com.kakao.music.home.viewholder;

import app.navigation.Logger2;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import text2.StringUtils;

/**
 * Result handler for unfollow. It has no owner to register with, so it is never cancelled.
 */
public final class UnfollowCallback extends ApiCallback<MessageDto> {
    public UnfollowCallback() {
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public void onSuccess(MessageDto messageDto) {
        Logger2.e(StringUtils.join(messageDto, "unfollow : "));
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public void onError(ErrorMessage errorMessage) {
        Logger2.e(errorMessage.toString());
    }
}
