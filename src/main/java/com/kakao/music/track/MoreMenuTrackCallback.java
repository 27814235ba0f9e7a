/*
 * Completes the more-menu flow when no track was cached. On success it stores the track on the
 * fragment, so the next tap skips the request, then hides the progress dialog and shows the song
 * dialog. On error it only hides the dialog.
 */
package com.kakao.music.track;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.store.SongDialogFragment;

import app.dialog.ProgressDialogFragment;

/**
 * 더보기 메뉴 클릭으로 인한 track api 통신 콜백
 */
public final class MoreMenuTrackCallback extends ApiCallback<TrackDto> {
    public final MoreMenuListener listener;

    public MoreMenuTrackCallback(MoreMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onSuccess(TrackDto result) {
        listener.fragment.track = result;
        ProgressDialogFragment.getInstance().hide();
        SongDialogFragment.showDialog(listener.fragment.getFragmentManager(), result, SongDialogFragment.TrackType.TRACK_DETAIL);
    }
}
