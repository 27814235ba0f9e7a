/*
 * Handles the reply to the unfollow request. Errors are only logged, so the unfollowed state that
 * UnfollowClickListener already applied stays. Success logs the reply and records an analytics
 * event with the fragment's page name.
 */
package com.kakao.music.common.bgm;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import text2.StringUtils;

import app.navigation.Logger2;

public final class UnfollowCallback extends ApiCallback<MessageDto> {

    public final UnfollowClickListener listener;

    public UnfollowCallback(final UnfollowClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
    }

    @Override
    public void onSuccess(MessageDto result) {
        Logger2.error(StringUtils.concatObject(result, "unfollow : "));
        listener.clickListener.fragment.addEvent("친구 삭제", "유입", listener.clickListener.fragment.getPageName());
    }
}
