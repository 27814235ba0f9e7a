/*
 * Handles the track request started by the song dialog's gift button. On success it wraps the
 * dialog's own track (not the returned TrackDto) in a one-element CommonTrack. In gift mode it
 * then runs the payment check for the recipient held in GiftState; otherwise it defers opening the
 * gift-target screen to GiftOpenRunnable. In both cases it closes the dialog afterwards. On error
 * it hides the progress dialog and shows a purchase-failure toast.
 */
package com.kakao.music.store;

import android.os.Handler;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ToastUtils;

import java.util.ArrayList;

import app.dialog.ProgressDialogFragment;
import app.gift.GiftState;
import app.navigation.SessionState;

public final class GiftPurchaseCallback extends ApiCallback<TrackDto> {
    public final SongDialogFragment songDialog;

    /**
     * songDialog is kept for the handlers below; fragment is only handed on to ApiCallback.
     */
    public GiftPurchaseCallback(SongDialogFragment songDialog, SongDialogFragment fragment) {
        super(fragment);
        this.songDialog = songDialog;
    }

    @Override
    public void onSuccess(TrackDto track) {
        ProgressDialogFragment.getInstance().hide();
        // Dialogs opened from a player (friend, my, streaming) skip recording the current page as
        // the last payment page; a null type records it.
        if (songDialog.trackType == null || (songDialog.trackType != SongDialogFragment.TrackType.PLAYER_FRIEND && songDialog.trackType != SongDialogFragment.TrackType.PLAYER_MY && songDialog.trackType != SongDialogFragment.TrackType.PLAYER_STREAMING)) {
            SessionState.getInstance().setLastEventPagePayment(songDialog.getCurrentPageName());
        }
        ArrayList<CommonTrackDto> commonTrackDtoArrayList = new ArrayList<>();
        CommonTrackDto commonTrackDto = new CommonTrackDto();
        commonTrackDto.setTrack(songDialog.track);
        commonTrackDtoArrayList.add(commonTrackDto);
        CommonTrack commonTrack = new CommonTrack();
        commonTrack.setCommonTrackDtoList(commonTrackDtoArrayList);
        // Handler() binds to the current thread's looper, so GiftOpenRunnable runs on a later loop
        // pass, after close() below has already run.
        if (GiftState.getInstance().isGiftMode()) {
            CommonUtils.paymentValidity(songDialog.getActivity(), commonTrack, GiftState.getInstance().getMemberSimple());
        } else {
            new Handler().post(new GiftOpenRunnable(this, commonTrack));
        }
        songDialog.close();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
        ToastUtils.showInBottom(songDialog.getActivity(), "구매가 실패했습니다.");
    }
}
