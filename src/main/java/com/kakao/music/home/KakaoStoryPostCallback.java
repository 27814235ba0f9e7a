/*
 * Reports the outcome of a story posting request by posting a fixed message to the shared event
 * bus, one text for failure and another for success. The server's error details and the returned
 * MessageDto are not used.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.event.MessageHolder;

public final class KakaoStoryPostCallback extends ApiCallback<MessageDto> {
    public KakaoStoryPostCallback(BaseFragment baseFragment) {
        super(baseFragment);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        EventBusHolder.getInstance().post(new MessageHolder("등록에 실패 했습니다."));
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        EventBusHolder.getInstance().post(new MessageHolder("카카오스토리에 음악정보 및 사연을 등록했습니다."));
    }
}
