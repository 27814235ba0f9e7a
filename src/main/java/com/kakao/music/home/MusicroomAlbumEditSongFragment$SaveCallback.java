/*
 * Receives the result of the album save that onClickConfirm queues. A failure shows a toast. A
 * success logs the response and posts SaveSuccessRunnable to a new Handler, so its UI updates run
 * in a later message on this thread's looper.
 */
package com.kakao.music.home;

import android.os.Handler;

import app.navigation.Logger2;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;

public final class MusicroomAlbumEditSongFragment$SaveCallback extends ApiCallback<MessageDto> {

    public final MusicroomAlbumEditSongFragment fragment;
    /**
     * True when the save followed a delete; SaveSuccessRunnable does nothing otherwise.
     */
    public final boolean deleted;

    /**
     * The first fragment is the one the success runnable updates, and the second goes to
     * ApiCallback's constructor; onClickConfirm passes the same fragment as both.
     */
    public MusicroomAlbumEditSongFragment$SaveCallback(MusicroomAlbumEditSongFragment fragment, MusicroomAlbumEditSongFragment fragment2, boolean deleted) {
        super(fragment2);
        this.fragment = fragment;
        this.deleted = deleted;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ToastUtils.showInBottom(fragment.getActivity(), "\ubcc0\uacbd\uc774 \uc2e4\ud328 \ud588\uc2b5\ub2c8\ub2e4.");
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        Logger2.error("API_MUSIC_ROOM_ALBUM_DESC_SAVE messageDto : " + messageDto);
        new Handler().post(new MusicroomAlbumEditSongFragment$SaveCallback$SaveSuccessRunnable(this));
    }
}
