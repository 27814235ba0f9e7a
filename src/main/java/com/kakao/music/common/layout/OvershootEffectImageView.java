/*
 * Applies the same press-and-release scale effect to an ImageView through its own onTouchEvent.
 * ACTION_DOWN posts message 0 to resetHandler after 50 ms, and that message starts a 200 ms shrink
 * held with fillAfter. ACTION_UP drops any pending message and scales from
 * pressedScale/releaseScale back to 1.0 about the centre, using an OvershootInterpolator when
 * overshootEnable is true. ACTION_CANCEL scales from cancelFromScaleX/Y to 1.0 in 100 ms.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import app.base.StyleableResources;

public class OvershootEffectImageView extends ImageView implements View.OnClickListener {
	public static final int DEFAULT_DURATION = 350;

	public int animationDuration;
	public float overshootTension = 10f;
	public float pressedScale = 0.98f;
	public float releaseScale = 0.98f;
	public float cancelFromScaleX = 1.0f;
	public float cancelFromScaleY = 1.0f;
	public boolean overshootEnable = true;

	/**
	 * Uses the main looper, so delayed shrinks reach the view on the UI thread even though they
	 * are posted from touch handling.
	 */
	public final Handler resetHandler;

	public OvershootEffectImageView(Context context) {
		this(context, null);
	}

	public OvershootEffectImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OvershootEffectImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Shrinks the view once a press has lasted a short moment
		resetHandler = new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				OvershootEffectImageView view = OvershootEffectImageView.this;
				// The default 0.98 gives from = 0.02.
				float from = 1f - pressedScale;
				Animation scaleAnim = new OvershootScaleAnimation(view, pressedScale, releaseScale, from, 1);
				scaleAnim.setDuration(200);
				scaleAnim.setFillAfter(true);
				// clearAnimation stops whatever scale is running so the shrink starts from its own
				// values.
				view.clearAnimation();
				view.startAnimation(scaleAnim);
			}

		};

		if (attrs != null && getContext() != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.OvershootEffectView);
			this.pressedScale = a.getFloat(0, 0.98f);
			// Reads the same index as pressedScale, so styled views share one value for both axes.
			this.releaseScale = a.getFloat(0, 0.98f);
			this.overshootTension = a.getFloat(4, 10f);
			this.overshootEnable = a.getBoolean(3, true);
			this.animationDuration = a.getInteger(2, DEFAULT_DURATION);
			a.recycle();
		}
		// A view created in code never reads attributes, leaving 0 here, so it falls back to 350
		// ms.
		if (animationDuration == 0)
			animationDuration = DEFAULT_DURATION;
		setOnClickListener(this);
	}

	public boolean isOvershootEnable() {
		return overshootEnable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		int action = event.getAction();
		Handler handler = this.resetHandler;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Dropping the earlier message before posting keeps repeated downs from stacking
			// shrinks.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 50);
			break;
		case MotionEvent.ACTION_UP:
			// Cancelling the pending shrink means a release under 50 ms scales up from
			// pressedScale without a shrink having run.
			handler.removeMessages(0);
			Animation scaleAnim = new ScaleAnimation(pressedScale, 1.0f, releaseScale, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			// The overshoot run uses the configurable tension and duration; the plain run is a
			// fixed 200 ms that keeps its end scale.
			if (overshootEnable) {
				scaleAnim.setInterpolator(new OvershootInterpolator(overshootTension));
				scaleAnim.setDuration(animationDuration);
			} else {
				scaleAnim.setDuration(200);
				scaleAnim.setFillAfter(true);
			}
			scaleAnim.setAnimationListener(new OvershootImageViewClickListener(this));
			clearAnimation();
			startAnimation(scaleAnim);
			break;
		case MotionEvent.ACTION_CANCEL:
			handler.removeMessages(0);
			scaleAnim = new ScaleAnimation(cancelFromScaleX, 1.0f, cancelFromScaleY, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			scaleAnim.setAnimationListener(new OvershootImageViewResetListener(this));
			scaleAnim.setDuration(100);
			scaleAnim.setFillAfter(true);
			clearAnimation();
			startAnimation(scaleAnim);
			break;
		}
		// Always true, so the view claims every event of the gesture, moves included.
		return result;
	}

	public void setOvershootEnable(boolean overshootEnable) {
		this.overshootEnable = overshootEnable;
	}

	@Override
	public void onClick(View v) {
	}
}
