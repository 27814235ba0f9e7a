package com.kakao.music.home.tabfragment.feed.viewholder;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

/**
 * Callback for cancelling a like. Success and failure are both ignored.
 */
public final class UnlikeCallback extends ApiCallback<MessageDto> {

    @Override
    public void onSuccess(MessageDto data) {
        // Ignored.
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // Ignored.
    }
}
