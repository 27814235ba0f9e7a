/*
 * Carries either an ads response or an ad tag URL, plus extra parameters and headers, for
 * MonetAdLoader.requestAds.
 */
package com.kakao.tv.player.ad;

import java.util.Map;

public interface MonetAdRequest {

    public void setAdsResponse(String adsResponse);
    public void setAdTagUrl(String adTagUrl);
    public void setExtraParameter(Map<String,String> params);
    public void setExtraHeaders(Map<String,String> headers);
}
