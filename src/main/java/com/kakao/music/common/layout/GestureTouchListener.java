/*
 * Feeds every touch on the view to a GestureDetector and returns false. The event is not consumed,
 * so the view's own touch and click handling still runs.
 */
package com.kakao.music.common.layout;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.detector.onTouchEvent(event);
        return false;
    }
}
