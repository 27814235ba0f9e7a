/*
 * Scales a view from full size toward toX and toY about its center. On every frame it also writes
 * companion scales, cancelFromScaleX and cancelFromScaleY, onto the target view. The type value
 * decides how the target is cast: 0 means an OvershootEffectContainer and any other value an
 * OvershootEffectImageView. A target of the wrong class fails with a ClassCastException on the
 * first frame.
 */
package com.kakao.music.common.layout;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

public final class OvershootScaleAnimation extends ScaleAnimation {
    public final float overshootFactor;
    public final View target;
    public final int type;

    public OvershootScaleAnimation(View view, final float toX, final float toY, float overshootFactor, int type) {
        // scales from full size around the view's center
        super(1.0F, toX, 1.0F, toY, RELATIVE_TO_SELF, 0.5F, RELATIVE_TO_SELF, 0.5F);
        this.type = type;
        this.target = view;
        this.overshootFactor = overshootFactor;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        switch(this.type) {
            case 0: {
                super.applyTransformation(interpolatedTime, t);
                OvershootEffectContainer container = (OvershootEffectContainer) target;
                // Java evaluates this as 1 minus (interpolatedTime / pressedScale *
                // overshootFactor). For example, time 0.5, pressedScale 0.9 and factor 0.1 give 1
                // - 0.0556, about 0.944.
                container.cancelFromScaleY = (float) 1 - interpolatedTime / container.pressedScale * (this.overshootFactor);
                container.cancelFromScaleX = (float) 1 - interpolatedTime / container.pressedScale * (this.overshootFactor);
                return;
            }
            default: {
                super.applyTransformation(interpolatedTime, t);
                OvershootEffectImageView imageView = (OvershootEffectImageView) target;
                imageView.cancelFromScaleY = (float) 1 - interpolatedTime / imageView.pressedScale * (this.overshootFactor);
                imageView.cancelFromScaleX = (float) 1 - interpolatedTime / imageView.pressedScale * (this.overshootFactor);
                return;
            }
        }
    }
}
