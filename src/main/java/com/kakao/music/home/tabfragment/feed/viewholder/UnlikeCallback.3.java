package com.kakao.music.home.tabfragment.feed.viewholder;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

/**
 * Ignores both outcomes of the playlist unlike request, so the local flag stays "N".
 */
public final class UnlikeCallback extends ApiCallback<MessageDto> {
    @Override
    public void onError(final ErrorMessage errorMessage) {
    }

    @Override
    public void onSuccess(final MessageDto data) {

    }
}
