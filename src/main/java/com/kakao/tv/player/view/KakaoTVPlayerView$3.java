/*
 * Sends each touch on the view to the gesture detector. It returns true so the view keeps
 * receiving the rest of each touch sequence after the down event.
 */
package com.kakao.tv.player.view;

import android.view.MotionEvent;
import android.view.View;

class KakaoTVPlayerView$3 implements View.OnTouchListener {
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$3(KakaoTVPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.playerView.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }
}
