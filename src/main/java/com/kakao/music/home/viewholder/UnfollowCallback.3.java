package com.kakao.music.home.viewholder;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.navigation.Logger2;
import text2.StringUtils;

/**
 * Used for the unfollow request. Both outcomes are only logged, because the follow button was
 * already cleared before this runs.
 */
public final class UnfollowCallback extends ApiCallback<MessageDto> {
    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
    }

    @Override
    public void onSuccess(MessageDto object) {
        Logger2.error(StringUtils.concatObject(object, "unfollow : "));
    }
}
