/*
 * Error handler that logs the throwable and replaces any overlay with an alert built from the
 * kakaotv_not_exist_talk_user string and an OK button.
 */
package com.kakao.tv.player.view;

import com.kakao.tv.player.R;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.utils.AndroidUtils;
import com.kakao.tv.player.utils.PlayerLog;
import com.kakao.tv.player.widget.KakaoTVAlertLayout;

class KakaoTVPlayerView$30 implements Action1<Throwable> {
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$30(KakaoTVPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void call(Throwable e) {
        PlayerLog.e(e);
        this.playerView.additionalContainer.removeAllViews();
        this.playerView.overlayLayout = null;
        // The alert captures the current player settings and screen mode when it is created.
        this.playerView.overlayLayout = new KakaoTVAlertLayout(this.playerView.getContext(), this.playerView.playerSettings, this.playerView.screenMode, this.playerView.getContext().getString(R.string.kakaotv_not_exist_talk_user));
        ((KakaoTVAlertLayout) this.playerView.overlayLayout).setOkButton(AndroidUtils.getString(this.playerView.getContext(), R.string.kakaotv_ok));
        ((KakaoTVAlertLayout) this.playerView.overlayLayout).setOnKakaoTVLiveHDSelectLayoutListener(new KakaoTVPlayerView$28(this.playerView));
        // The view is added last, so the alert is fully configured before it appears.
        this.playerView.additionalContainer.addView(this.playerView.overlayLayout);
    }
}
