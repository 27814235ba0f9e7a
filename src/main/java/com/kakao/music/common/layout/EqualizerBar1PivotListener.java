/*
 * Waits for the first layout pass in which musicBar1 has a nonzero height. It then sets the bar's
 * Y pivot to that height, so vertical scaling grows from its bottom edge, and unregisters itself.
 */
package com.kakao.music.common.layout;

import android.view.ViewTreeObserver;

public final class EqualizerBar1PivotListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EqualizerView equalizer;

    public EqualizerBar1PivotListener(EqualizerView equalizer) {
        this.equalizer = equalizer;
    }

    @Override
    public void onGlobalLayout() {
        int measuredHeight = equalizer.musicBar1.getHeight();
        if (measuredHeight > 0) {
            equalizer.musicBar1.setPivotY((float) measuredHeight);
            equalizer.musicBar1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
