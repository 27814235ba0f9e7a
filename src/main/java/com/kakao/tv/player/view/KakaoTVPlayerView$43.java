/*
 * Links the cover view to the player view, which it uses to read the current video, open links,
 * close, and send legacy and action logs. A play request first notifies the host listener, then
 * passes a mobile-data check before clip or live playback starts. Cancelling that check shows the
 * cover again.
 */
package com.kakao.tv.player.view;

import com.kakao.tv.player.listener.OnLoadVideoMobileCheckListener;
import com.kakao.tv.player.models.ServerLog;
import com.kakao.tv.player.models.klimt.BaseVideo;
import com.kakao.tv.player.models.klimt.LiveLinkResult;

class KakaoTVPlayerView$43 implements KakaoTVPlayerCoverView.OnKakaoTVPlayerCoverViewListener {
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$43(KakaoTVPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public BaseVideo getVideoData() {
        return this.playerView.currentVideo;
    }

    @Override
    public void onClickLinkUrl(String url) {
        this.playerView.openLink(url);
    }

    @Override
    public void onCloseButtonClick() {
        this.playerView.close();
    }

    @Override
    public void onClickPlayPause(boolean isFullDialogCover) {
        if (this.playerView.playerListener != null) {
            this.playerView.playerListener.onClickCoverViewPlayBtn();
            // When a host listener exists, a feed player outside full-dialog mode stops here and
            // leaves playback to the host.
            if (this.playerView.isFeedPlayer() && !this.playerView.fullDialogPlayer) {
                return;
            }
        }
        // Without a full-dialog cover a current video is required, otherwise the click does
        // nothing.
        if (isFullDialogCover || this.playerView.currentVideo != null) {
            this.playerView.checkMobileDataThen(new OnLoadVideoMobileCheckListener() {
                @Override
                public void onLoadVideo() {
                    // Clip content starts from the clip link result, a LiveLinkResult starts live
                    // playback, and any other video type starts nothing.
                    if (playerView.isClipContent()) {
                        playerView.startClipPlayback(KakaoTVPlayerView.getClipLinkResultOf(playerView), 2);
                    } else if (playerView.currentVideo instanceof LiveLinkResult) {
                        playerView.startLivePlayback(KakaoTVPlayerView.getLiveLinkResultOf(playerView));
                    }
                }

                @Override
                public void cancel() {
                    playerView.showCover();
                }
            });
        }
    }

    @Override
    public void sendLogRegacy(ServerLog log) {
        this.playerView.sendServerLog(log);
    }

    @Override
    public void sendLoggingAction(String actionId) {
        // Action logs from the cover carry no taxonomy path.
        this.playerView.sendLoggingAction2(actionId, null);
    }
}
