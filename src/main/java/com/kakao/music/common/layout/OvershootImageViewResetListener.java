/*
 * Animation listener that, when an animation ends, sets the image view's cancelFromScaleX and
 * cancelFromScaleY back to 1.0f without firing a click. It is the no-click counterpart of
 * OvershootImageViewClickListener, and its start and repeat callbacks are empty.
 */
package com.kakao.music.common.layout;

import android.view.animation.Animation;

/**
 * Restores the overshoot scale values of the image view when the animation
 * ends.
 */
public final class OvershootImageViewResetListener implements
	android.view.animation.Animation.AnimationListener {

    public final OvershootEffectImageView imageView;

    public OvershootImageViewResetListener(final OvershootEffectImageView imageView) {
	this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
	imageView.cancelFromScaleX = 1.0f;
	imageView.cancelFromScaleY = 1.0f;
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }

    @Override
    public void onAnimationStart(final Animation animation) {

    }

}
