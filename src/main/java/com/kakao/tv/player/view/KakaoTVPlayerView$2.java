/*
 * Gesture callbacks for the player surface, where only single taps act, dispatched by screen mode.
 * Mini mode runs the mini player click. Normal mode toggles the controller or, for feed players,
 * forwards the tap to the listener. Full mode toggles the controller and may also forward the tap.
 */
package com.kakao.tv.player.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kakao.tv.player.common.KakaoTVEnums;

class KakaoTVPlayerView$2 implements GestureDetector.OnGestureListener {
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$2(KakaoTVPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (this.playerView.screenMode.equals(KakaoTVEnums.ScreenMode.MINI)) {
            this.playerView.onClickMiniPlayer();
        } else if (this.playerView.screenMode.equals(KakaoTVEnums.ScreenMode.NORMAL)) {
            if (this.playerView.isFeedPlayer()) {
                // A feed tap reaches the listener only when a listener exists, the view is not
                // loading and getPlayerState() returns 3. Otherwise the tap is ignored and the
                // controller is not toggled.
                if (!(this.playerView.playerListener == null || this.playerView.isLoading() || this.playerView.getPlayerState() != 3)) {
                    this.playerView.playerListener.onClickControllerArea();
                }
            } else if (this.playerView.controller != null) {
                this.playerView.controller.toggle();
            }
        } else if (this.playerView.screenMode.equals(KakaoTVEnums.ScreenMode.FULL) && this.playerView.controller != null) {
            this.playerView.controller.toggle();
            if (this.playerView.isFeedPlayer()) {
                // The full-screen dialog player never forwards taps to the listener. Other feed
                // players use the same loading and state 3 checks as normal mode.
                if (!(this.playerView.fullDialogPlayer || this.playerView.playerListener == null || this.playerView.isLoading() || this.playerView.getPlayerState() != 3)) {
                    this.playerView.playerListener.onClickControllerArea();
                }
            }
        }
        // Every tap is reported as consumed, including in screen modes that match no branch.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
