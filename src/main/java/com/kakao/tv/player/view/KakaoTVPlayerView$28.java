/*
 * Listener for a plain notice alert. Both the OK button and closing only remove the alert from the
 * additional container and clear overlayLayout, with no other action.
 */
package com.kakao.tv.player.view;

import com.kakao.tv.player.widget.KakaoTVAlertLayout;

class KakaoTVPlayerView$28 implements KakaoTVAlertLayout.OnKakaoTVLiveHDSelectLayoutListener {
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$28(KakaoTVPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onOkSelected() {
        this.playerView.additionalContainer.removeAllViews();
        this.playerView.overlayLayout = null;
    }

    @Override
    public void onCloseLayout() {
        this.playerView.additionalContainer.removeAllViews();
        this.playerView.overlayLayout = null;
    }
}
