/*
 * Handles the result of an artist-list page request by writing straight into a
 * DetailArtistListFragment's public fields. Both paths remove the loading footer and clear
 * isLoading. isAlbumRequest is set true on an error or on a short page.
 */
package com.kakao.music.home;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

public final class DetailArtistListCallback extends ApiCallback<List<ArtistSimpleDto>> {
	public final DetailArtistListFragment fragment;
	/**
	 * Two fragment arguments: the first is kept as the target whose fields are updated, and the
	 * second goes only to the ApiCallback superclass.
	 */
	public DetailArtistListCallback(DetailArtistListFragment fragment, DetailArtistListFragment frag) {
		super(frag);
		this.fragment = fragment;
	}

	@Override
	public void onError(ErrorMessage errorMessage) {
		fragment.removeLoadingFooter(fragment.listView);
		// On failure the paging pivot is reset to 0, and isAlbumRequest is set just as a short
		// successful page sets it.
		fragment.pivotId = 0L;
		fragment.isLoading = false;
		fragment.isAlbumRequest = true;
	}

	@Override
	public void onSuccess(List<ArtistSimpleDto> responseData) {
		fragment.removeLoadingFooter(fragment.listView);
		ArrayAdapterUtils.addAll(fragment.adapter, responseData);
		fragment.isLoading = false;
		fragment.adapter.notifyDataSetChanged();

		// 전체 로드시 다음 요청 없음
		if (responseData.size() < 10) {
			// Fewer than 10 items, for example 7, sets the flag; a page of exactly 10 leaves it as
			// it was.
			fragment.isAlbumRequest = true;
		}
		// The empty view shows only when the adapter holds nothing after the append, so an empty
		// later page keeps earlier rows visible.
		fragment.emptyView.setVisibility(fragment.adapter.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
