/*
 * Handles the ad lookup reply for the search screen. A non-null ad is first logged as an event
 * with its acId and asId, then given a fixed banner height and passed to the fragment's banner
 * view, and finally the listener is told the lookup finished.
 */
package com.kakao.music.search;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AdContentDto;

import java.util.HashMap;

/**
 * 광고 조회를 요청하는 콜백
 *
 */
public final class AdContentRequestCallback extends ApiCallback<AdContentDto> {

    public final SearchFragment searchFragment;
    public final SearchFragment.OnResultListener callback;

    public AdContentRequestCallback(SearchFragment searchFragment, SearchFragment.OnResultListener callback) {
        this.searchFragment = searchFragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AdContentDto adContentDto) {
        // A null body returns before onResult, so in that case the listener is not notified,
        // unlike on the error path.
        if (adContentDto == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();

        params.put("acId", adContentDto.getAcId());
        params.put("asId", adContentDto.getAsId());


        this.searchFragment.addEvent("광고조회", params);

        adContentDto.setBannerHeight(45);
        this.searchFragment.bannerView.setAdContentData(adContentDto);

        this.callback.onResult();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // A failed lookup still calls onResult, so the caller can carry on without an ad.
        this.callback.onResult();
    }
}
