/*
 * Animation listener that, once an animation ends, fires the image view's click and then sets its
 * cancelFromScaleX and cancelFromScaleY back to 1.0f. The start and repeat callbacks do nothing.
 */
package com.kakao.music.common.layout;

import android.view.animation.Animation;

/**
 * Performs the image view's click and restores its overshoot scale values
 * when the animation ends.
 */
public final class OvershootImageViewClickListener implements
	android.view.animation.Animation.AnimationListener {

    public final OvershootEffectImageView imageView;

    public OvershootImageViewClickListener(final OvershootEffectImageView imageView) {
	this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
	// The click is deferred to the end of the animation, so click handlers run after the visual
	// effect has played out.
	imageView.performClick();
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
