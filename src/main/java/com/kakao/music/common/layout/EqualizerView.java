/*
 * Animated equalizer icon made of four bars from an inflated layout, each stretched vertically by
 * its own looping keyframe animation. The constructors choose the bar color through initViews.
 * animateBars builds and starts one shared AnimatorSet on first use and later only resumes it when
 * paused; stopBars pauses it. isAnimating reports the flag that these two methods set and clear,
 * not the animator's own state. When CommonUtils.isOverGingerBread is false, no animation is built
 * and no layout listeners are added.
 */
package com.kakao.music.common.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.kakao.music.R;
import com.kakao.music.util.CommonUtils;

@SuppressLint("NewApi")
public class EqualizerView extends LinearLayout {

	public View musicBar1, musicBar2, musicBar3, musicBar4;

	public Boolean animating = false;
	public int barColor;
	public int duration;
	public AnimatorSet animatorSet;

	public EqualizerView(Context context) {
		super(context);
		initViews(0);
	}

	public EqualizerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(0);
	}

	public EqualizerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(0);
	}

	public EqualizerView(Context context, int holderType) {
		super(context);
		initViews(holderType);
	}


	/**
	 * holderType 0 selects the primary color resource. Any other value is used directly as a color
	 * resource id, so it must name a real color or getColor throws.
	 */
	public final void initViews(int holderType) {
		int colorId;
		if(holderType == 0) {
			colorId = R.color.color_primary;
		} else {
			colorId = holderType;
		}

		barColor = getResources().getColor(colorId);

		duration = 3000;
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_equalizer, this, true);
		musicBar1 = rootView.findViewById(R.id.music_bar1);
		musicBar2 = rootView.findViewById(R.id.music_bar2);
		musicBar3 = rootView.findViewById(R.id.music_bar3);
		musicBar4 = rootView.findViewById(R.id.music_bar4);
		musicBar1.setBackgroundColor(barColor);
		musicBar2.setBackgroundColor(barColor);
		musicBar3.setBackgroundColor(barColor);
		musicBar4.setBackgroundColor(barColor);

		if(CommonUtils.isOverGingerBread()) {
			musicBar1.getViewTreeObserver().addOnGlobalLayoutListener(new EqualizerBar1PivotListener(this));
			musicBar2.getViewTreeObserver().addOnGlobalLayoutListener(new EqualizerBar2PivotListener(this));
			musicBar3.getViewTreeObserver().addOnGlobalLayoutListener(new EqualizerBar3PivotListener(this));
			musicBar4.getViewTreeObserver().addOnGlobalLayoutListener(new EqualizerBar4PivotListener(this));
		}

	}

	public void animateBars() {
		if(CommonUtils.isOverGingerBread()) {
			animating = true;
			// The set is built once and reused, so changing duration after the first call has no
			// effect.
			if(animatorSet == null) {
				// The keyframes are spread evenly: 26 values give 25 steps, so with the 3000 ms
				// duration each step lasts 120 ms. The infinite repeat then starts again from the
				// first value.
				ValueAnimator musicBar1Animator = ObjectAnimator.ofFloat(musicBar1, "scaleY", new float[]{0.2f, 0.8f, 0.1f, 0.1f, 0.3f, 0.1f, 0.2f, 0.8f, 0.7f, 0.2f, 0.4f, 0.9f, 0.7f, 0.6f, 0.1f, 0.3f, 0.1f, 0.4f, 0.1f, 0.8f, 0.7f, 0.9f, 0.5f, 0.6f, 0.3f, 0.1f});
				musicBar1Animator.setRepeatCount(ObjectAnimator.INFINITE);

				ValueAnimator musicBar2Animator = ObjectAnimator.ofFloat(musicBar2, "scaleY", new float[]{0.2f, 0.5f, 1.0f, 0.5f, 0.3f, 0.1f, 0.2f, 0.3f, 0.5f, 0.1f, 0.6f, 0.5f, 0.3f, 0.7f, 0.8f, 0.9f, 0.3f, 0.1f, 0.5f, 0.3f, 0.6f, 1.0f, 0.6f, 0.7f, 0.4f, 0.1f});
				musicBar2Animator.setRepeatCount(ObjectAnimator.INFINITE);

				ValueAnimator musicBar3Animator = ObjectAnimator.ofFloat(musicBar3, "scaleY", new float[]{0.6f, 0.5f, 1.0f, 0.6f, 0.5f, 1.0f, 0.6f, 0.5f, 1.0f, 0.5f, 0.6f, 0.7f, 0.2f, 0.3f, 0.1f, 0.5f, 0.4f, 0.6f, 0.7f, 0.1f, 0.4f, 0.3f, 0.1f, 0.4f, 0.3f, 0.7f});
				musicBar3Animator.setRepeatCount(ObjectAnimator.INFINITE);

				ValueAnimator musicBar4Animator = ObjectAnimator.ofFloat(musicBar4, "scaleY", new float[]{0.4f, 0.6f, 0.5f, 0.3f, 0.7f, 0.8f, 0.8f, 0.1f, 0.1f, 0.3f, 0.1f, 0.6f, 0.5f, 1.0f, 0.6f, 0.2f, 0.4f, 0.9f, 0.7f, 0.6f, 0.1f, 0.4f, 0.6f, 0.7f, 0.1f, 0.4f});
				musicBar4Animator.setRepeatCount(ObjectAnimator.INFINITE);

				animatorSet = new AnimatorSet();
				animatorSet.playTogether(musicBar4Animator, musicBar2Animator, musicBar3Animator, musicBar1Animator);
				// Called after the children are added, so this sets each child animator's duration
				// to 3000 ms.
				animatorSet.setDuration(duration);
				animatorSet.setInterpolator(new LinearInterpolator());
				animatorSet.start();
			} else if(animatorSet.isPaused()) {
				animatorSet.resume();
			}
		}
	}

	public Boolean isAnimating() {
		return this.animating;
	}

	public void stopBars() {
		animating = false;
		// Pausing keeps the set's current position, so animateBars resumes from there instead of
		// starting over.
		if(animatorSet != null && animatorSet.isRunning() && animatorSet.isStarted()) {
			animatorSet.pause();
		}
	}
}
