/*
 * Applies a playlist page response to a DetailPlaylistListFragment by appending to its adapter and
 * writing its pivotId, isFirstPage and isLoading fields. A non-empty page supplies the next pivot
 * from one of its elements. An empty page or an error resets pivotId to 0 and isFirstPage to true.
 */
package com.kakao.music.home;

import android.view.View;

import app.navigation.Logger2;
import text.StringFormatter;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.PlayListSimpleDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

public final class DetailPlaylistListCallback extends ApiCallback<List<PlayListSimpleDto>> {
	public final DetailPlaylistListFragment fragment;
	public DetailPlaylistListCallback(DetailPlaylistListFragment fragment, DetailPlaylistListFragment frag) {
		super(frag);
		this.fragment = fragment;
	}

	@Override
	public void onError(ErrorMessage errorMessage) {
		fragment.removeLoadingFooter(fragment.listView);
		fragment.pivotId = 0L;
		// Errors are logged under the API_THEME_LIST label together with the error message.
		Logger2.error(StringFormatter
				.concat("API_THEME_LIST onLoadFinished errorMessage : ", errorMessage));
		fragment.isLoading = false;
		fragment.isFirstPage = true;
	}

	@Override
	public void onSuccess(List<PlayListSimpleDto> responseData) {
		fragment.removeLoadingFooter(fragment.listView);
		ArrayAdapterUtils.addAll(fragment.adapter, responseData);

		// An empty response resets the paging state: pivot 0 and isFirstPage true.
		if (responseData.isEmpty()) {
			fragment.isFirstPage = true;
			fragment.pivotId = 0L;
		} else {
			fragment.isFirstPage = false;
			// The element picked by StringFormatter.getFromEnd(1, responseData) is cast to the
			// DTO, and its pivot id is stored as pivotId.
			PlayListSimpleDto simpleDto = (PlayListSimpleDto) StringFormatter.getFromEnd(1, responseData);
			fragment.pivotId = simpleDto.getPivotId();
		}

		fragment.isLoading = false;
		fragment.adapter.notifyDataSetChanged();
		// Visibility is decided from the whole adapter after the refresh, so only a list with no
		// rows at all shows the empty view.
		fragment.emptyView.setVisibility(fragment.adapter.isEmpty() ? View.VISIBLE : View.GONE);
	}

}
