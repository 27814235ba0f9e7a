/*
 * Finishes adding several tracks to several music room albums from the multi-add dialog. Both
 * outcomes hide the progress dialog. Success shows a toast, then on a later message posts an album
 * change event and dismisses the dialog. Errors go to the error toaster, and a 409 code also takes
 * the close path, without the toast.
 */
package com.kakao.music.home;

import android.os.Handler;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;

import app.dialog.AbstractDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.event.EventBusHolder;
import event.MusicroomAlbumChangedEvent;
import app.image.ErrorToaster;

public final class MusicroomAlbumSongMultiAddCallback extends ApiCallback<MessageDto> {
    public final MusicroomAlbumSongMultiAddDialogFragment fragment;

    /**
     * The dialog is passed to the ApiCallback base and also kept here for the dismissal.
     */
    public MusicroomAlbumSongMultiAddCallback(MusicroomAlbumSongMultiAddDialogFragment fragment, AbstractDialogFragment dialogFragment) {
        super(dialogFragment);
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.onErrorMultiAddMusicroomAlbumSong(errorMessage);

        // 409: the tracks are already there, so close as on success
        if(errorMessage.getCode() == 409){
            // Uses the same deferred post-and-dismiss as onSuccess. Any other error code leaves
            // the dialog open.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    EventBusHolder.getInstance().post(new MusicroomAlbumChangedEvent());
                    fragment.dismissAllowingStateLoss();
                }
            });
        }
    }

    @Override
    public void onSuccess(MessageDto unused) {
        ProgressDialogFragment.getInstance().hide();
        ToastUtils.showInBottom(fragment.getActivity(), "뮤직룸 앨범에 곡이 추가되었습니다.");
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                EventBusHolder.getInstance().post(new MusicroomAlbumChangedEvent());
                fragment.dismissAllowingStateLoss();
            }
        });

    }
}
