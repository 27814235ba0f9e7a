/*
 * Answers the mobile-data check. Proceeding starts clip playback with mode 2 when checkMobile was
 * set and mode 1 otherwise, while cancelling only shows the cover.
 */
package com.kakao.tv.player.view;

import com.kakao.tv.player.listener.OnLoadVideoMobileCheckListener;

class KakaoTVPlayerView$15$1 implements OnLoadVideoMobileCheckListener {
    public final KakaoTVPlayerView$15 this$1;

    public KakaoTVPlayerView$15$1(KakaoTVPlayerView$15 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onLoadVideo() {
        this.this$1.this$0.startClipPlayback(KakaoTVPlayerView.getClipLinkResultOf(this.this$1.this$0), this.this$1.val$checkMobile ? 2 : 1);
    }

    @Override
    public void cancel() {
        this.this$1.this$0.showCover();
    }
}
