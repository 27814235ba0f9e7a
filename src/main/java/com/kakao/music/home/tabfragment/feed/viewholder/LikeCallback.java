/*
 * Handles the reply to a like request: success is ignored, and a failure is reported through
 * ErrorToaster.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import app.image.ErrorToaster;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

public final class LikeCallback extends ApiCallback<MessageDto> {

    @Override
    public void onSuccess(MessageDto messageDto) {
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // The error is only shown; the like state that callers already set locally is not rolled
        // back.
        ErrorToaster.onErrorLike(errorMessage);
    }
}
