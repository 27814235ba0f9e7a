/*
 * Forwards a fetched ads response string to its MonetAdRequestImpl for parsing. A null or empty
 * response is dropped here, so handleAdsResponse never receives one from this action.
 */
package com.kakao.tv.player.ad.impl;

import android.text.TextUtils;

import com.kakao.tv.player.network.action.Action1;

class AdsResponseAction implements Action1<String> {
    public final MonetAdRequestImpl adRequest;

    public AdsResponseAction(MonetAdRequestImpl adRequest) {
        super();
        this.adRequest = adRequest;
    }

    @Override
    public void call(final String adsResponse) {

        if (!TextUtils.isEmpty(adsResponse)) {
            adRequest.handleAdsResponse(adsResponse);
        }
    }
}
