/*
 * Handles the reply to a preroll ad request. An empty reply falls back to loading the content with
 * mode 2, and a non-empty reply goes to the ad controller to play ads.
 */
package com.kakao.tv.player.view;

import android.text.TextUtils;

import com.kakao.tv.player.network.action.Action1;

class KakaoTVPlayerView$12$1 implements Action1<String> {
    public final KakaoTVPlayerView$12 this$1;

    public KakaoTVPlayerView$12$1(KakaoTVPlayerView$12 outer) {
        this.this$1 = outer;
    }

    @Override
    public void call(String response) {
        if (TextUtils.isEmpty(response)) {
            this.this$1.this$0.loadContentsUrl(2);
        } else if (this.this$1.this$0.monetAdController != null && !TextUtils.isEmpty(response)) {
            this.this$1.this$0.monetAdController.requestAdsResponseAndPlayAds(response);
        }
    }
}
