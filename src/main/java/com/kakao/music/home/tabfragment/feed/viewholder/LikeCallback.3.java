package com.kakao.music.home.tabfragment.feed.viewholder;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

/**
 * Ignores both outcomes of the playlist like request. The local like flag is not changed here.
 */
public final class LikeCallback extends ApiCallback<MessageDto> {
    public LikeCallback() {
    }

    @Override
    public void onError(final ErrorMessage errorMessage) {
    }

    @Override
    public void onSuccess(final MessageDto data) {

    }
}
