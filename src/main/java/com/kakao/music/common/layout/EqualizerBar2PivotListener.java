/*
 * Pins musicBar2's Y pivot to its bottom edge once layout gives it a positive height, so Y scaling
 * is anchored there. It then removes itself; zero-height passes are ignored and it waits for the
 * next one.
 */
package com.kakao.music.common.layout;

import android.view.ViewTreeObserver;

public final class EqualizerBar2PivotListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EqualizerView equalizer;

    public EqualizerBar2PivotListener(EqualizerView context) {
        this.equalizer = context;
    }

    @Override
    public void onGlobalLayout() {
        int measuredHeight = equalizer.musicBar2.getHeight();
        if (measuredHeight > 0) {
            equalizer.musicBar2.setPivotY((float) measuredHeight);
            equalizer.musicBar2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
