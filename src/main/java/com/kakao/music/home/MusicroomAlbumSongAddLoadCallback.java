/*
 * Loads the album list for the single-song add dialog. The loading footer is removed in both
 * outcomes. Errors are logged, and albums are appended to the adapter, which is then notified.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

import app.navigation.Logger2;

public final class MusicroomAlbumSongAddLoadCallback extends ApiCallback<List<MusicRoomAlbumDto>> {
    public final MusicroomAlbumSongAddDialogFragment fragment;

    public MusicroomAlbumSongAddLoadCallback(MusicroomAlbumSongAddDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        fragment.removeLoadingFooter(fragment.listView);
        // The error is only logged; nothing is shown to the user.
        Logger2.error("MusicRoomAccess.loadMusicroomAlbumList " + "errorMessage : " + errorMessage);
    }

    @Override
    public void onSuccess(List<MusicRoomAlbumDto> musicroomAlbumList) {
        fragment.removeLoadingFooter(fragment.listView);
        ArrayAdapterUtils.addAll(fragment.adapter, musicroomAlbumList);
        fragment.adapter.notifyDataSetChanged();
    }
}
