/*
 * Listener for the live HD alert. Confirming closes the alert, launches the live app and logs the
 * click_live_app action. Closing removes the alert and, when accessibility is enabled, shows the
 * controller.
 */
package com.kakao.tv.player.view;

import com.kakao.tv.player.utils.AccessibilityUtils;
import com.kakao.tv.player.widget.KakaoTVAlertLayout;

class KakaoTVPlayerView$26 implements KakaoTVAlertLayout.OnKakaoTVLiveHDSelectLayoutListener {
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$26(KakaoTVPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onOkSelected() {
        this.playerView.additionalContainer.removeAllViews();
        this.playerView.overlayLayout = null;
        // The alert is removed before the app launch, so no overlay stays in the container
        // afterwards.
        KakaoTVPlayerView.launchLiveApp(this.playerView);
        this.playerView.sendLoggingAction2("click_live_app", null);
    }

    @Override
    public void onCloseLayout() {
        this.playerView.additionalContainer.removeAllViews();
        this.playerView.overlayLayout = null;
        if (AccessibilityUtils.checkAccessibilityEnabled(this.playerView.getContext())) {
            this.playerView.showControllerView();
        }
    }
}
