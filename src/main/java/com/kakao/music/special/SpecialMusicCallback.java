/*
 * Applies a special music page response to SpecialFragment. Both outcomes remove the loading
 * footer and clear isLoadingMore. A success appends the entries and turns on scroll paging; an
 * error turns it off.
 */
package com.kakao.music.special;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.SpecialMusicDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

import app.navigation.Logger2;

public final class SpecialMusicCallback extends ApiCallback<List<SpecialMusicDto>> {

    public final SpecialFragment fragment;

    /**
     * The second argument goes to ApiCallback; both shown call sites pass the same fragment for
     * both.
     */
    public SpecialMusicCallback(SpecialFragment fragment, SpecialFragment source) {
        super(source);

        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        fragment.removeLoadingFooter(fragment.specialListView);
        Logger2.e("API_SPECIAL onLoadFinished errorMessage : " + errorMessage);
        fragment.isLoadingMore = false;
        // isIdle true stops the scroll listener from requesting further pages.
        fragment.isIdle = true;
    }

    @Override
    public void onSuccess(List<SpecialMusicDto> result) {
        fragment.removeLoadingFooter(fragment.specialListView);
        // adapter에 dto 값들 연결
        ArrayAdapterUtils.addAll(fragment.adapter, result);
        // Turning isIdle off here is what first turns on scroll paging after the initial load.
        fragment.isIdle = false;
        fragment.isLoadingMore = false;
        fragment.adapter.notifyDataSetChanged();
    }

}
