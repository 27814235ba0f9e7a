/*
 * Grows a view's height linearly from 0 to startHeight. On the final frame it switches the height
 * to WRAP_CONTENT, so later content changes still resize the view.
 */
package com.kakao.music.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {
	public final View view;
	public final long startHeight;

	public HeightAnimation(View view, long startHeight) {
		this.view = view;
		this.startHeight = startHeight;
	}

	@Override public final void applyTransformation(float interpolatedTime, final Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime == 1) {
			view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			// For example, startHeight 200 at interpolatedTime 0.25 gives a height of 50.
			view.getLayoutParams().height = (int) (startHeight * interpolatedTime);
		}
		view.requestLayout();
	}
}
