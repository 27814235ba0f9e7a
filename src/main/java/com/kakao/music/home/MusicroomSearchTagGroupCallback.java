/*
 * Handles a hashtag response for MusicroomSearchTagGroupFragment. Both outcomes remove the loading
 * footer from artistListView, and success appends the response's hashtag list to tagAdapter.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.HaveHashtagDto;
import com.kakao.music.util.ArrayAdapterUtils;

public final class MusicroomSearchTagGroupCallback extends ApiCallback<HaveHashtagDto> {
    public final MusicroomSearchTagGroupFragment fragment;

    public MusicroomSearchTagGroupCallback(MusicroomSearchTagGroupFragment fragment, MusicroomSearchTagGroupFragment frag) {
        super(frag);
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // An error only drops the footer, and the tag list stays as it was.
        fragment.removeLoadingFooter(fragment.artistListView);
    }

    @Override
    public void onSuccess(HaveHashtagDto responseData) {
        fragment.removeLoadingFooter(fragment.artistListView);

        ArrayAdapterUtils.addAll(fragment.tagAdapter, responseData.getHashtagList());
    }

}
