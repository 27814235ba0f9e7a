/*
 * Slides a view vertically by rewriting its top margin on every animation frame. It runs from
 * offset toward an end value set by the direction and the height of bounds.
 */
package com.kakao.music;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class AlbumSlideAnimation extends Animation {
    public final boolean expanding;
    public final int offset;
    public final View target;
    public final android.graphics.Rect bounds;

    public AlbumSlideAnimation(final boolean expanding, final int offset, final android.graphics.Rect bounds, final View target) {
        this.expanding = expanding;
        this.offset = offset;
        this.bounds = bounds;
        this.target = target;
    }

    @Override
    public void applyTransformation(float interpolatedTime, final Transformation t) {
        // Expanding runs from offset to 0. Collapsing runs from offset to offset minus (height
        // minus |offset|); for example, offset -100 and height 300 end at -300. The int cast
        // truncates toward zero.
        int topMargin = (int) (offset - (expanding ? offset * interpolatedTime : interpolatedTime * (bounds.height() - Math.abs(offset))));

        if (target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) target.getLayoutParams()).topMargin = topMargin;
            target.requestLayout();
        }
    }
}
