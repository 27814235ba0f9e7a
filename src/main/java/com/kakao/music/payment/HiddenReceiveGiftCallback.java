/*
 * Handles the reply to hiding a received gift from the list. Both outcomes clear the dialog's
 * sending flag. An error shows a failure toast and leaves the dialog open, while success posts a
 * MyGiftHolder event carrying the gift and then closes the dialog.
 */
package com.kakao.music.payment;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;

import app.event.MyGiftHolder;
import app.event.EventBusHolder;
import app.dialog.AbstractDialogFragment;

public final class HiddenReceiveGiftCallback extends ApiCallback<MessageDto> {
    public final DeleteClickListener listener;

    public HiddenReceiveGiftCallback(DeleteClickListener listener, AbstractDialogFragment fragment) {
        super(fragment);
        this.listener = listener;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        listener.fragment.sending.set(false);
        ToastUtils.showInBottom(listener.fragment.getActivity(), "삭제가 실패했습니다.");
    }

    @Override
    public void onSuccess(MessageDto result) {
        listener.fragment.sending.set(false);
        EventBusHolder.getInstance().post(new MyGiftHolder(listener.fragment.gift));
        listener.fragment.dismissAllowingStateLoss();
    }
}
