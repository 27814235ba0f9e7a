/*
 * Reacts to system audio focus changes for the player view. On a transient loss it acts only while
 * playing, and on a full loss it acts whatever the play state. In both cases a feed player is
 * released and shows its cover, and any other player pauses. On a full loss a non-feed player also
 * shows its controller. On regaining focus while playing, the view's mute flag is applied again,
 * and every other value is ignored.
 */
package com.kakao.tv.player.view;

import android.media.AudioManager;

import com.kakao.tv.player.utils.PlayerLog;

class KakaoTVPlayerView$35 implements AudioManager.OnAudioFocusChangeListener {
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$35(KakaoTVPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        PlayerLog.i("AudioFocus onAudioFocusChange : " + focusChange);
        switch (focusChange) {
            // -2 is AudioManager.AUDIOFOCUS_LOSS_TRANSIENT; a player that is already stopped is
            // left alone.
            case -2:
                if (this.playerView.isPlaying()) {
                    // Feed players give up the player and fall back to the cover instead of
                    // keeping a paused session.
                    if (this.playerView.isFeedPlayer()) {
                        this.playerView.release();
                        this.playerView.showCover();
                        return;
                    }
                    this.playerView.pause();
                    return;
                }
                return;
            // -1 is AudioManager.AUDIOFOCUS_LOSS, handled even when nothing is playing.
            case -1:
                if (this.playerView.isFeedPlayer()) {
                    this.playerView.release();
                    this.playerView.showCover();
                    return;
                }
                this.playerView.pause();
                // The controller is shown only when the view allows it and one exists.
                if (this.playerView.canShowController() && this.playerView.controller != null) {
                    this.playerView.controller.showControllerView(false);
                    return;
                }
                return;
            // 1 is AudioManager.AUDIOFOCUS_GAIN; for example mute true leads to soundOff, false to
            // soundOn.
            case 1:
                if (this.playerView.isPlaying()) {
                    if (this.playerView.mute) {
                        this.playerView.soundOff();
                        return;
                    } else {
                        this.playerView.soundOn();
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
