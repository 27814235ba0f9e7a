/*
 * Applies the result of a paged playlist request to a ThemeGenreAlbumListFragment by writing its
 * public fields directly. Both outcomes remove the list's loading footer and clear isLoadingMore.
 * On success the page is also appended to the adapter, pivotId moves to the last item's pivot, and
 * the empty view is toggled.
 */
package com.kakao.music.theme;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.PlayListSimpleDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

import app.navigation.Logger2;

public final class ThemeGenreAlbumListCallback extends ApiCallback<List<PlayListSimpleDto>> {
    
    //region Constructors and Initialize
    
    public ThemeGenreAlbumListCallback(final ThemeGenreAlbumListFragment parent, final ThemeGenreAlbumListFragment fragment) {
        super(fragment);
        // Both callbacks write to parent, while the second fragment goes only to ApiCallback.
        this.fragment = parent;
    }
    
    //endregion
    
    //region Fields
    
    public final ThemeGenreAlbumListFragment fragment;
    
    //endregion
    
    //region Override Methods
    
    @Override
    public void onError(final ErrorMessage errorMessage) {
        this.fragment.removeLoadingFooter(this.fragment.listView);
        this.fragment.pivotId = 0;
        Logger2.error("API_THEME_LIST onLoadFinished errorMessage : " + errorMessage);
        this.fragment.isLoadingMore = false;
        // isLoading ends true here, the same as after an empty page; only a non-empty page sets it
        // back to false.
        this.fragment.isLoading = true;
    }
    
    @Override
    public void onSuccess(final List<PlayListSimpleDto> data) {
        this.fragment.removeLoadingFooter(this.fragment.listView);
        ArrayAdapterUtils.addAll(this.fragment.adapter, data);
        if (data.isEmpty()) {
            this.fragment.isLoading = true;
            this.fragment.pivotId = 0;
        } else {
            this.fragment.isLoading = false;
            // pivotId takes the last item's pivot, e.g. a page whose items carry 40, 41 and 42
            // leaves it at 42; an empty page resets it to 0 instead.
            this.fragment.pivotId = data.get(data.size() - 1).getPivotId();
        }
        this.fragment.isLoadingMore = false;
        this.fragment.adapter.notifyDataSetChanged();
        // Tests the whole adapter rather than this page, so an empty page after earlier results
        // keeps the empty view hidden.
        this.fragment.emptyView.setVisibility(this.fragment.adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
    
    //endregion
}
