/*
 * ProgressBar whose primary and secondary progress glide to each new value over 500 ms with
 * deceleration while the animate flag is on, and jump directly when it is off. Each kind keeps one
 * reusable ValueAnimator, which is canceled and restarted from the currently shown value on every
 * call.
 */
package com.kakao.music.common.layout;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

public class AnimatingProgressBar extends ProgressBar {

	/**
	 * Static, so one interpolator is shared by every instance.
	 */
	public static final DecelerateInterpolator interpolator = new DecelerateInterpolator();

	/**
	 * Field initializers run after the superclass constructor, so any setProgress call made during
	 * that constructor sees false and is applied directly.
	 */
	public boolean animate = true;
	public final long duration = 500;

	public ValueAnimator progressAnimator;
	public ValueAnimator secondaryProgressAnimator;

	public AnimatingProgressBar(Context context) {
		super(context);
	}

	public AnimatingProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimatingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Leaves animation switched off after resetting to 0; call setAnimate(true) to animate again.
	 */
	public void init() {
		setAnimate(false);
		setProgress(0);
	}

	public boolean isAnimate() {
		return animate;
	}

	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

	@Override
	public synchronized void setProgress(int progress) {
		if (!animate) {
			super.setProgress(progress);
			return;
		}

		if (progressAnimator != null) {
			// Canceling stops updates at the partly animated value, which getProgress then
			// returns; at 50 on the way from 20 to 80, a call with 30 animates from 50 to 30.
			progressAnimator.cancel();
		}

		if (progressAnimator == null) {
			progressAnimator = ValueAnimator.ofInt(getProgress(), progress);
			progressAnimator.setInterpolator(interpolator);
			progressAnimator.setDuration(duration);
			progressAnimator.addUpdateListener(new AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					int animProgress = (Integer)valueAnimator.getAnimatedValue();
					// Calls the superclass setter directly, since going through this override
					// would start a new animation on every frame.
					AnimatingProgressBar.super.setProgress(animProgress);
				}
			});
		} else {
			progressAnimator.setIntValues(getProgress(), progress);
		}
		progressAnimator.start();
	}

	@Override
	public synchronized void setSecondaryProgress(int progress) {
		if (!animate) {
			super.setSecondaryProgress(progress);
			return;
		}

		if (secondaryProgressAnimator != null) {
			secondaryProgressAnimator.cancel();
		}

		if (secondaryProgressAnimator == null) {
			secondaryProgressAnimator = ValueAnimator.ofInt(getSecondaryProgress(), progress);
			secondaryProgressAnimator.setInterpolator(interpolator);
			secondaryProgressAnimator.setDuration(duration);
			secondaryProgressAnimator.addUpdateListener(new AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					int animProgress = (Integer)valueAnimator.getAnimatedValue();
					AnimatingProgressBar.super.setSecondaryProgress(animProgress);
				}
			});
		} else {
			secondaryProgressAnimator.setIntValues(getSecondaryProgress(), progress);
		}

		secondaryProgressAnimator.start();
	}
}
