/*
 * Handles a page of artists for the music room artist search. In both outcomes the loading footer
 * is removed from the artist list view. On success the artists are appended to the adapter without
 * clearing earlier ones.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.HaveArtistDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

public final class MusicroomSearchArtistListCallback extends ApiCallback<List<HaveArtistDto>> {
    public final MusicroomSearchArtistGroupFragment fragment;

    /**
     * The same fragment is given to the ApiCallback base and kept here for the list updates.
     */
    public MusicroomSearchArtistListCallback(MusicroomSearchArtistGroupFragment fragment, MusicroomSearchArtistGroupFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        fragment.removeLoadingFooter(fragment.artistListView);
    }

    @Override
    public void onSuccess(List<HaveArtistDto> artists) {
        fragment.removeLoadingFooter(fragment.artistListView);
        ArrayAdapterUtils.addAll(fragment.adapter, artists);
    }
}
