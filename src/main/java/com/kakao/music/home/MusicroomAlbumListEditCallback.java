/*
 * Handles the album list load for the album edit screen. In both outcomes it removes the loading
 * footer from the song list view. On success it appends the albums to the adapter, records their
 * count and refreshes the screen.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

public final class MusicroomAlbumListEditCallback extends ApiCallback<List<MusicRoomAlbumDto>> {
    public final MusicroomAlbumListEditFragment fragment;

    public MusicroomAlbumListEditCallback(MusicroomAlbumListEditFragment fragment, MusicroomAlbumListEditFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        fragment.removeLoadingFooter(fragment.songListView);
    }

    @Override
    public void onSuccess(List<MusicRoomAlbumDto> musicroomAlbumList) {
        fragment.removeLoadingFooter(fragment.songListView);
        ArrayAdapterUtils.addAll(fragment.adapter, musicroomAlbumList);
        // totalCount is the size of this response alone, not the adapter's size after appending.
        fragment.totalCount = musicroomAlbumList.size();
        fragment.refreshUi();
    }
}
