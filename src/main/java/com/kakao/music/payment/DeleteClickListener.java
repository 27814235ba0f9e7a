/*
 * Sends the delete confirmed in the gift dialog's alert, asking the server to hide the gift
 * through the received or sent endpoint; the matching hide callback then releases the sending
 * flag.
 */
package com.kakao.music.payment;

import android.content.DialogInterface;

import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.MessageDto;

import app.image.ApiUrls;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final GiftDetailDialogFragment fragment;

    public DeleteClickListener(GiftDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Status is checked first, so a received-status gift takes the received endpoint whatever
        // its side; a gift matching neither check sends nothing.
        if (fragment.gift.getStatusType().equals(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE)) {
            // 받은선물
            ApiClient.API().hiddenReceiveGift(new MessageDto("N"), fragment.gift.getGiftId()).enqueue(new HiddenReceiveGiftCallback(this, fragment));
            return;
        }

        if (fragment.gift.getSendOrReceive().equals(ApiUrls.PARAM_GIFT_LIST_SEND)) {
            ApiClient.API().hiddenSendGift(new MessageDto("N"), fragment.gift.getGiftId()).enqueue(new HiddenSendGiftCallback(this, fragment));
        }
    }
}
