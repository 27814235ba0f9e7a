/*
 * Loads albums into a MyAlbumListEditFragment; both outcomes remove the loading footer, and a
 * non-empty success records the count and shows it in the total label before appending the items.
 */
package com.kakao.music.myalbum;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MyAlbumDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

public final class MyAlbumListEditCallback extends ApiCallback<List<MyAlbumDto>> {

    public final MyAlbumListEditFragment fragment;

    public MyAlbumListEditCallback(MyAlbumListEditFragment fragment, MyAlbumListEditFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<MyAlbumDto> value) {
        fragment.removeLoadingFooter(fragment.songListView);

        if (value.isEmpty()) {
            return;
        }
        // The count is this reply's size, not a running total: a reply of 7 albums sets albumCount
        // to 7 and the label to 7 plus the suffix; an empty reply keeps the old count and label.
        this.fragment.albumCount = value.size();
        this.fragment.totalCount.setText(String.valueOf(this.fragment.albumCount) + "개");
        ArrayAdapterUtils.addAll(this.fragment.adapter, value);

    }

    @Override
    public void onError(ErrorMessage errorMsg) {
        this.fragment.removeLoadingFooter(this.fragment.songListView);
    }
}
