/*
 * Receives the result of the adult check for content that came back with blocking playing info.
 * When the check passes, the playing info is cleared and playback restarts for the current clip
 * with mode 2, or for the live result. When it fails, the stored info's code, check URL, message
 * and needCheck flag are shown as an additional-info error.
 */
package com.kakao.tv.player.view;

import com.kakao.tv.player.models.klimt.PlayingInfo;
import com.kakao.tv.player.network.action.Action1;

class KakaoTVPlayerView$20 implements Action1<Boolean> {
    public final PlayingInfo playingInfo;
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$20(KakaoTVPlayerView playerView, PlayingInfo playingInfo) {
        this.playerView = playerView;
        this.playingInfo = playingInfo;
    }

    @Override
    public void call(Boolean isNotAdult) {
        if (isNotAdult.booleanValue()) {
            if (this.playerView.isClipContent()) {
                // A missing current result cannot be restarted, so the generic error is shown
                // instead.
                if (KakaoTVPlayerView.getClipLinkResultOf(this.playerView) == null) {
                    this.playerView.showGenericError();
                    return;
                }
                // The playing info is cleared before restarting, so the result passed to playback
                // no longer carries it.
                KakaoTVPlayerView.getClipLinkResultOf(this.playerView).setPlayingInfo(null);
                this.playerView.startClipPlayback(KakaoTVPlayerView.getClipLinkResultOf(this.playerView), 2);
            } else if (this.playerView.isLiveContent()) {
                if (KakaoTVPlayerView.getLiveLinkResultOf(this.playerView) == null) {
                    this.playerView.showGenericError();
                    return;
                }
                KakaoTVPlayerView.getLiveLinkResultOf(this.playerView).setPlayingInfo(null);
                this.playerView.startLivePlayback(KakaoTVPlayerView.getLiveLinkResultOf(this.playerView));
            }
        } else {
            this.playerView.showAdditionalInfoError(this.playingInfo.getCode(), this.playingInfo.getCheckUrl(), this.playingInfo.getMessage(), this.playingInfo.isNeedCheck());
        }
    }
}
