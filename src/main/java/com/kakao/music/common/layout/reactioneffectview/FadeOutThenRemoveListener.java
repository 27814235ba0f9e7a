/*
 * When the first animation ends, this listener starts a 50 ms fade of fadingView from 0.7 to 0.2
 * alpha, and the view is removed from the owner when that fade ends. It overrides the inherited
 * onAnimationEnd, so the removedView passed to the parent is not removed by this callback.
 */
package com.kakao.music.common.layout.reactioneffectview;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class FadeOutThenRemoveListener extends
	ReactionEffectView.RemoveViewOnEndListener {

    public final ReactionEffectView owner;
    public final ImageView fadingView;

    public FadeOutThenRemoveListener(ReactionEffectView owner,
	    ImageView removedView, ImageView fadingView) {
	// A qualified super call is needed because the parent is an inner class of ReactionEffectView.
	owner.super(removedView);
	this.owner = owner;
	this.fadingView = fadingView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
	final Runnable r = new Runnable() {
	    @Override
	    public void run() {
		final Animation anim2 = new AlphaAnimation(0.7f, 0.2f);
		anim2.setDuration(50);
		anim2.setAnimationListener(owner.new RemoveViewOnEndListener(fadingView));
		fadingView.startAnimation(anim2);
	    }
	};
	// Posting defers the start of the fade to a later message on the view's thread instead of
	// running it inside the end callback.
	owner.postDelayed(r, 0);
    }
}
