/*
 * Applies album search results. It removes the loading footer, replaces the adapter's contents
 * with the new albums, and switches between the album list and an empty-state layout held inside
 * listView.
 */
package com.kakao.music.home;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

public final class MusicroomAlbumSearchCallback extends ApiCallback<List<MusicRoomAlbumDto>> {
    public final MusicroomAlbumSearchFragment fragment;

    public MusicroomAlbumSearchCallback(MusicroomAlbumSearchFragment fragment, MusicroomAlbumSearchFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        fragment.removeLoadingFooter(fragment.albumListView);

    }

    @Override
    public void onSuccess(List<MusicRoomAlbumDto> musicroomAlbumList) {
        fragment.removeLoadingFooter(fragment.albumListView);
        // The empty layout is removed up front, so the branches below start from a known state and
        // never add it twice.
        fragment.listView.removeView(fragment.emptyLayout);

        // clear followed by addAll replaces earlier results rather than appending, so each search
        // shows only its own hits.
        fragment.searchAdapter.clear();
        ArrayAdapterUtils.addAll(fragment.searchAdapter, musicroomAlbumList);
        fragment.searchAdapter.notifyDataSetChanged();

        // An empty result hides the list and shows the empty layout. Otherwise the list is shown
        // and the empty layout stays removed.
        if (musicroomAlbumList.isEmpty()) {
            fragment.albumListView.setVisibility(View.GONE);
            fragment.listView.addView(fragment.emptyLayout);
        } else {
            fragment.albumListView.setVisibility(View.VISIBLE);
            fragment.listView.removeView(fragment.emptyLayout);
        }
    }
}
