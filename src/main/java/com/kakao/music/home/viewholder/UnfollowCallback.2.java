package com.kakao.music.home.viewholder;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.navigation.Logger2;
import text2.StringUtils;

/**
 * Only logs. The view already shows not following, so an error leaves that state as it is.
 */
public final class UnfollowCallback extends ApiCallback<MessageDto> {
    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.e(errorMessage.toString());
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        Logger2.e(StringUtils.concat(messageDto, "unfollow : "));
    }
}
