/*
 * Animation listener that, when an animation ends, sets the container's cancelFromScaleX and
 * cancelFromScaleY back to 1.0f without firing a click. It is the no-click counterpart of
 * OvershootContainerClickListener, and its start and repeat callbacks are empty.
 */
package com.kakao.music.common.layout;

import android.view.animation.Animation;

/**
 * Restores the overshoot scale values of the container when the animation
 * ends.
 */
public final class OvershootContainerResetListener implements
	android.view.animation.Animation.AnimationListener {

    public final OvershootEffectContainer container;

    public OvershootContainerResetListener(
	    final OvershootEffectContainer container) {
	this.container = container;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
	container.cancelFromScaleX = 1.0f;
	container.cancelFromScaleY = 1.0f;

    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }

    @Override
    public void onAnimationStart(final Animation animation) {

    }

}
