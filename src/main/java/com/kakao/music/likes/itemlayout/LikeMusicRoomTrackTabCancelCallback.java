/*
 * Receives the reply to a like-cancel request sent from the track-tab row; both handlers are
 * empty, so success and error change nothing.
 */
package com.kakao.music.likes.itemlayout;

import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.http.api.retrofit.ApiCallback;

public final class LikeMusicRoomTrackTabCancelCallback extends ApiCallback<MessageDto> {

    @Override
    public void onSuccess(MessageDto responseData) {
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
    }
}
