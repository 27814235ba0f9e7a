/*
 * Handles the result of a paged album request for a fragment. It removes the loading footer from
 * the fragment's list, appends any returned albums to the fragment's adapter, and sets the
 * fragment's isRefreshing and isLoadingMore flags, which it reads and writes directly.
 */
package com.kakao.music.store;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

import app.navigation.Logger2;

public final class AlbumListCallback extends ApiCallback<List<AlbumSimpleDto>> {
    public final NewestAlbumlistFragment albumFragment;

    /**
     * The fragment passed to super and the one stored here may differ; only albumFragment is
     * touched by onSuccess and onError.
     */
    public AlbumListCallback(NewestAlbumlistFragment albumFragment, NewestAlbumlistFragment targetFragment) {
        super(targetFragment);
        this.albumFragment = albumFragment;
    }

    @Override
    public void onSuccess(List<AlbumSimpleDto> result) {
        NewestAlbumlistFragment fragment = this.albumFragment;
        fragment.removeLoadingFooter(fragment.newestAlbumListView);

        // A null or empty page sets isRefreshing to true and a non-empty one sets it to false;
        // isLoadingMore is cleared on both paths.
        if (result != null && result.size() > 0) {
            // Adding Album list to adater
            ArrayAdapterUtils.addAll(fragment.adapter, result);
            fragment.adapter.notifyDataSetChanged();
            fragment.isRefreshing = false;
        } else {
            // if no more items, set flag
            fragment.isRefreshing = true;
        }
        fragment.isLoadingMore = false;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        NewestAlbumlistFragment fragment = this.albumFragment;
        fragment.removeLoadingFooter(fragment.newestAlbumListView);

        Logger2.e("Urls.API_NEWEST_ALBUM errorMessage : " + errorMessage);

        // An error leaves the same flags as an empty page: isRefreshing true and isLoadingMore
        // false.
        fragment.isRefreshing = true;
        fragment.isLoadingMore = false;
    }
}
