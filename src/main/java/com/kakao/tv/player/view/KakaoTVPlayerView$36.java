/*
 * Forwards mute-icon clicks to the player view, passing the clicked mute flag straight to
 * setVolume.
 */
package com.kakao.tv.player.view;

import com.kakao.tv.player.listener.OnMuteIconCallback;

class KakaoTVPlayerView$36 implements OnMuteIconCallback {
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$36(KakaoTVPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onMuteIconClick(boolean isMute) {
        this.playerView.setVolume(isMute);
    }
}
