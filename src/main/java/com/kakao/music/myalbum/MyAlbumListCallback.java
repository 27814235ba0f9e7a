/*
 * Fills a MyAlbumListFragment with the albums from a list request. The edit button shows only when
 * at least one album came back, and the empty view shows otherwise; then the loading footer is
 * removed and the items appended to the adapter. An error only removes the footer, leaving both
 * views' visibility as it was.
 */
package com.kakao.music.myalbum;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MyAlbumDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

public final class MyAlbumListCallback extends ApiCallback<List<MyAlbumDto>> {

    public final MyAlbumListFragment fragment;

    public MyAlbumListCallback(MyAlbumListFragment fragment, MyAlbumListFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<MyAlbumDto> value) {
        if (!value.isEmpty()) {
            this.fragment.editButton.setVisibility(View.VISIBLE);
            this.fragment.emptyView.setVisibility(View.GONE);
        } else {
            this.fragment.editButton.setVisibility(View.GONE);
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        }
        this.fragment.removeLoadingFooter(this.fragment.songListView);
        ArrayAdapterUtils.addAll(this.fragment.adapter, value);
    }

    @Override
    public void onError(ErrorMessage errorMsg) {
        this.fragment.removeLoadingFooter(this.fragment.songListView);
    }
}
