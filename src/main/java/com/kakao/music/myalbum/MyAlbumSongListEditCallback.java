/*
 * Loads album tracks into a MyAlbumSongListEditFragment; both outcomes remove the loading footer,
 * and a non-empty success stores the track count, writes it with a suffix into the total label and
 * appends the tracks to the adapter.
 */
package com.kakao.music.myalbum;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MyAlbumTrackDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

public final class MyAlbumSongListEditCallback extends ApiCallback<List<MyAlbumTrackDto>> {

    public final MyAlbumSongListEditFragment fragment;

    public MyAlbumSongListEditCallback(MyAlbumSongListEditFragment fragment, MyAlbumSongListEditFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<MyAlbumTrackDto> value) {
        this.fragment.removeLoadingFooter(this.fragment.songListView);

        // An empty reply returns early, so trackCount and the label keep their earlier values.
        if (value.isEmpty()) {
            return;
        }
        this.fragment.trackCount = value.size();
        this.fragment.totalCount.setText(String.valueOf(this.fragment.trackCount) + "곡");
        ArrayAdapterUtils.addAll(this.fragment.adapter, value);
    }

    @Override
    public void onError(ErrorMessage errorMsg) {
        this.fragment.removeLoadingFooter(this.fragment.songListView);
    }
}
