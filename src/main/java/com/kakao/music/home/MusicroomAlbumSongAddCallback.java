/*
 * Finishes adding a song to a music room album from a dialog. The progress dialog is hidden in
 * both outcomes. Errors go to a shared error toaster. Success shows a toast, then posts the album
 * events and dismisses the dialog.
 */
package com.kakao.music.home;

import android.os.Handler;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;

import app.dialog.ProgressDialogFragment;
import event.AlbumSongAddedEvent;
import app.event.EventBusHolder;
import event.MusicroomAlbumChangedEvent;
import app.image.ErrorToaster;

public final class MusicroomAlbumSongAddCallback extends ApiCallback<MessageDto> {
    public final MusicroomAlbumSongAddDialogFragment fragment;

    public MusicroomAlbumSongAddCallback(MusicroomAlbumSongAddDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.onErrorAddMusicroomAlbumSong(errorMessage);
    }

    @Override
    public void onSuccess(MessageDto unused) {
        ProgressDialogFragment.getInstance().hide();
        ToastUtils.showInBottom(fragment.getActivity(), "뮤직룸 앨범에 곡이 추가되었습니다.");
        // The events and the dismissal run as a later message on this thread's Handler, after the
        // current callback returns. dismissAllowingStateLoss lets the dismissal proceed even if
        // the fragment state was already saved.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                EventBusHolder.getInstance().post(new AlbumSongAddedEvent());
                EventBusHolder.getInstance().post(new MusicroomAlbumChangedEvent());
                fragment.dismissAllowingStateLoss();
            }
        });

    }
}
