/*
 * Handles the reply to a request started from BgmDialogFragment. Both outcomes post a message to
 * the shared event bus and then call the fragment's commonCloseMethod, so the dialog closes on
 * success and on failure alike; only the message text differs.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.event.EventBusHolder;
import app.event.MessageHolder;

public final class BgmDialogCallback extends ApiCallback<MessageDto> {
    public final BgmDialogFragment fragment;

    /**
     * The first fragment is kept for closing, and the second goes only to the ApiCallback
     * constructor.
     */
    public BgmDialogCallback(BgmDialogFragment fragment, BgmDialogFragment fragment2) {
        super(fragment2);
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        EventBusHolder.getInstance().post(new MessageHolder(errorMessage.getMessage()));
        this.fragment.commonCloseMethod();
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        EventBusHolder.getInstance().post(new MessageHolder("카카오톡 프로필 음악으로 설정되었습니다."));
        this.fragment.commonCloseMethod();
    }
}
