/*
 * Handles the reply to an unlike request and ignores both success and failure.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

public final class UnlikeCallback extends ApiCallback<MessageDto> {

    @Override
    public void onSuccess(MessageDto messageDto) {
    }

    /**
     * Errors are dropped, so the "N" flag set before the request stays even if the server refuses.
     */
    @Override
    public void onError(ErrorMessage errorMessage) {
    }
}
