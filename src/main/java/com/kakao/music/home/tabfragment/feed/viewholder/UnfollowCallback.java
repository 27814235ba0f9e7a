/*
 * Handles the reply to an unfollow request by logging it; the UI has already been updated before
 * the request is sent.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import app.navigation.Logger2;
import text2.StringUtils;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

public final class UnfollowCallback extends ApiCallback<MessageDto> {

    @Override
    public void onError(ErrorMessage errorMessage) {
        // This assumes a non-null error message; a null one would throw here.
        Logger2.error(errorMessage.toString());
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        // A successful reply is logged together with the unfollow label.
        Logger2.error(StringUtils.concat(messageDto, "unfollow : "));
    }
}
