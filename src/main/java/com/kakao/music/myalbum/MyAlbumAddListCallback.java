/*
 * Receives a list of albums for a MyAlbumAddDialogFragment; both success and error first remove
 * the loading footer from the fragment's list view, and a non-empty success appends the items to
 * its adapter.
 */
package com.kakao.music.myalbum;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MyAlbumDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

public final class MyAlbumAddListCallback extends ApiCallback<List<MyAlbumDto>> {

    public final MyAlbumAddDialogFragment fragment;

    public MyAlbumAddListCallback(MyAlbumAddDialogFragment fragment, MyAlbumAddDialogFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<MyAlbumDto> value) {
        this.fragment.removeLoadingFooter(fragment.songListView);

        // An empty reply leaves the adapter unchanged, so nothing more is appended.
        if (value.isEmpty()) {
            return;
        }

        ArrayAdapterUtils.addAll(this.fragment.adapter, value);
    }

    @Override
    public void onError(ErrorMessage errorMsg) {
        this.fragment.removeLoadingFooter(this.fragment.songListView);
    }
}
