/*
 * Runs the next step after a successful validity check, using the state ValidityCallback holds.
 * Every branch first fills the order sheet with bindGiftRecipients. A gift of one track to one
 * member goes to an album search, and OrderSheetCallback continues from there. Other gifts open
 * GiftMessageFragment, and purchases open the in-app payment dialog.
 */
package com.kakao.music.util;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.kakao.music.billing.InAppPaymentSongDialogFragment;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.OrderSheetDto;
import com.kakao.music.payment.GiftMessageFragment;

import java.util.ArrayList;

import app.image.ApiUrls;

public final class ValiditySuccessRunnable implements Runnable {
    public final ValidityCallback validityCallback;

    public ValiditySuccessRunnable(ValidityCallback validityCallback) {
        this.validityCallback = validityCallback;
    }

    @Override
    public void run() {
        ValidityCallback validityCallback = this.validityCallback;
        final OrderSheetDto orderSheetDto = validityCallback.orderSheet;
        final FragmentActivity fragmentActivity = validityCallback.activity;
        CommonTrack _commonTrack = validityCallback.track;
        ArrayList arrayList = validityCallback.members;
        String filter;
        if (validityCallback.isGift) {
            // A single track gifted to a single member: look it up in the member's music room album first
            if (arrayList.size() == 1 && this.validityCallback.commonTracks.size() == 1) {
                CommonUtils.bindGiftRecipients(_commonTrack, arrayList, orderSheetDto);
                Long defaultMraId = ((MemberSimpleDto) arrayList.get(0)).getDefaultMraId();
                String name = ((CommonTrackDto) _commonTrack.getCommonTrackDtoList().get(0)).getTrack().getName();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(ApiUrls.API_MUSIC_ROOM_ALBUM_SEARCH);
                stringBuilder.append("&queryField=TRACK_TITLE");
                // The search URL is API_MUSIC_ROOM_ALBUM_SEARCH plus a TRACK_TITLE query field. It
                // is formatted with the recipient's defaultMraId and the URL-encoded track name,
                // in that order.
                filter = String.format(stringBuilder.toString(), defaultMraId, TextFormatUtils.encodeUrl(name));
                ApiClient.API().bgmTrackList(filter).enqueue(new OrderSheetCallback(orderSheetDto, _commonTrack, arrayList, this.validityCallback.activity));
                return;
            }
            CommonUtils.bindGiftRecipients(_commonTrack, arrayList, orderSheetDto);
            FragmentNavigator.pushFragment(fragmentActivity, GiftMessageFragment.newInstance(orderSheetDto), "GiftMessageFragment", false);
            return;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        CommonUtils.bindGiftRecipients(_commonTrack, arrayList, orderSheetDto);
        InAppPaymentSongDialogFragment.showDialog(fragmentManager, orderSheetDto);
    }
}
