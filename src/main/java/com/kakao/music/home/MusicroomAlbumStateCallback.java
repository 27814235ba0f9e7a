/*
 * Reports the result of changing a music room album's state. Both outcomes log through Logger2 and
 * then pass the fragment and the state chosen at construction to
 * MusicroomAlbumDetailFragment.showAlbumStateResult, with false on error and true on success.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicroomAlbumStateDto;

import app.base.BaseFragment;
import app.navigation.Logger2;
import text2.StringUtils;
import text.StringFormatter;

public final class MusicroomAlbumStateCallback extends ApiCallback<MessageDto> {

    public final MusicroomAlbumStateDto.STATE albumState;
    public final MusicroomAlbumDetailFragment fragment;

    /**
     * The detail fragment receives the result, while baseFragment goes only to the ApiCallback
     * constructor; state is kept so the result reports which change was requested.
     */
    public MusicroomAlbumStateCallback(MusicroomAlbumDetailFragment fragment, BaseFragment baseFragment, MusicroomAlbumStateDto.STATE state) {
        super(baseFragment);
        this.fragment = fragment;
        this.albumState = state;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(
            StringFormatter.concat("MusicRoomAlbumAccess.putMusicroomAlbumState onError : ", errorMessage));

        MusicroomAlbumDetailFragment.showAlbumStateResult(fragment, albumState, false);
    }

    @Override
    public void onSuccess(final MessageDto messageDto) {
        Logger2.error(StringUtils.withPrefix(
            messageDto, "MusicRoomAlbumAccess.putMusicroomAlbumState : "));

        MusicroomAlbumDetailFragment.showAlbumStateResult(fragment, albumState, true);
    }
}
