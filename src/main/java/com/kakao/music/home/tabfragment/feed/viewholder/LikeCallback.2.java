package com.kakao.music.home.tabfragment.feed.viewholder;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

/**
 * Callback for liking a store artist. Success and failure are both ignored.
 */
public final class LikeCallback extends ApiCallback<MessageDto> {

    @Override
    public void onSuccess(MessageDto data) {
        // Ignored.
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // Ignored.
    }
}
