/*
 * Anchors musicBar4's vertical scaling at its bottom by setting pivotY to the bar's height after
 * layout. The listener stays registered through zero-height passes and removes itself after the
 * first positive height.
 */
package com.kakao.music.common.layout;

import android.view.ViewTreeObserver;

public final class EqualizerBar4PivotListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EqualizerView equalizer;

    public EqualizerBar4PivotListener(EqualizerView equalizer) {
        this.equalizer = equalizer;
    }

    @Override
    public void onGlobalLayout() {
        int measuredHeight = equalizer.musicBar4.getHeight();
        if (measuredHeight > 0) {
            equalizer.musicBar4.setPivotY((float) measuredHeight);
            equalizer.musicBar4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
