/*
 * Handles the server's answer to accepting a received gift. Errors clear the sending flag and keep
 * the dialog open, with a toast only for code 412, an already owned track. On success a voucher
 * gets a toast and the dialog closes. A track gift whose reply carries an id goes on to a BGM
 * detail lookup, which closes the dialog itself.
 */
package com.kakao.music.payment;

import android.text.TextUtils;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;

import app.navigation.Logger2;
import text2.StringUtils;

public final class ReceiveGiftCallback extends ApiCallback<MessageDto> {
    public final GiftDetailDialogFragment fragment;

    public ReceiveGiftCallback(GiftDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        fragment.sending.set(false);
        if (errorMessage.getCode() == 412) {
            ToastUtils.showInBottom(fragment.getActivity(), "이미 보유하신곡은 선물수락이 불가능 합니다.");
        }
    }

    @Override
    public void onSuccess(MessageDto result) {
        Logger2.error(StringUtils.concat(result, "receiveGift onLoadFinished : "));
        // For track gifts the response message must be the decimal id of the new BGM, since Long.valueOf
        // throws otherwise. The dialog stays open until BgmTrackCallback closes it.
        if (fragment.gift.getConsumption() != null) {
            // 응답 메시지의 id로 BGM 상세를 불러온다.
            if (!TextUtils.isEmpty(result.getMessage())) {
                // Example: a message of 12345 requests BGM detail 12345; notifyGiftChanged runs
                // right away, while closing the dialog waits for BgmTrackCallback.
                long trackId = Long.valueOf(result.getMessage());
                ApiClient.API().getBgmDetail(trackId, "N").enqueue(new BgmTrackCallback(this, fragment));
                fragment.notifyGiftChanged(fragment);
            }
            else {
                fragment.notifyGiftChanged(fragment);
                fragment.dismissAllowingStateLoss();
            }
        } else { // 이용권
            ToastUtils.showInBottom(fragment.getActivity(), "이용권을 잘 받았습니다.");
            fragment.notifyGiftChanged(fragment);
            fragment.dismissAllowingStateLoss();
        }
    }
}
