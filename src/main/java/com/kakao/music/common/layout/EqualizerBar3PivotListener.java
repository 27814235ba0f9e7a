/*
 * On each global layout, checks musicBar3's height. Once that height is above zero, it sets the Y
 * pivot to the bottom edge for bottom-anchored scaling and removes this listener so it runs only
 * once.
 */
package com.kakao.music.common.layout;

import android.view.ViewTreeObserver;

public final class EqualizerBar3PivotListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EqualizerView equalizer;

    public EqualizerBar3PivotListener(EqualizerView equalizer) {
        this.equalizer = equalizer;
    }

    @Override
    public void onGlobalLayout() {
        int measuredHeight = equalizer.musicBar3.getHeight();
        if (measuredHeight > 0) {
            equalizer.musicBar3.setPivotY((float) measuredHeight);
            equalizer.musicBar3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
