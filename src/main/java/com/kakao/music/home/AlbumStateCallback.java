/*
 * Reports the result of changing a musicroom album's state. Both outcomes log the reply and pass
 * the requested state and a success flag to MusicroomAlbumListEditFragment.showStateResult. They
 * then clear the fragment's isChangePending flag.
 */
package com.kakao.music.home;

import app.navigation.Logger2;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicroomAlbumStateDto;

import text.StringFormatter;
import text2.StringUtils;

public final class AlbumStateCallback extends ApiCallback<MessageDto> {
    public final MusicroomAlbumListEditFragment fragment;
    /**
     * The requested state; the reply does not carry it, so it is stored here to hand to
     * showStateResult.
     */
    public final MusicroomAlbumStateDto.STATE state;

    public AlbumStateCallback(MusicroomAlbumListEditFragment musicroomAlbumListEditFragment, MusicroomAlbumStateDto.STATE state) {
        super();
        this.fragment = musicroomAlbumListEditFragment;
        this.state = state;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(StringFormatter.concat("MusicRoomAlbumAccess.putMusicroomAlbumState onError : ", errorMessage));
        MusicroomAlbumListEditFragment.showStateResult(fragment, state, false);
        // Cleared after the result is shown, so showStateResult still runs while the change is
        // marked pending.
        fragment.isChangePending = false;
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        Logger2.error(StringUtils.withPrefix(messageDto, "MusicRoomAlbumAccess.putMusicroomAlbumState : "));
        MusicroomAlbumListEditFragment.showStateResult(fragment, state, true);
        fragment.isChangePending = false;
    }
}
