/*
 * Gives a RelativeLayout a press-and-release scale effect driven by its own touch handling. A
 * press schedules a delayed message on resetHandler, whose handler starts a short shrink. Release
 * cancels that message if it is still pending and scales back to full size, with an overshoot
 * bounce when overshootEnable is set. Cancel animates from cancelFromScaleX/Y to full size in 100
 * ms. Scales, tension and duration come from the OvershootEffectView styled attributes when
 * attributes are given, else from the field defaults.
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
import android.widget.RelativeLayout;
import app.base.StyleableResources;

public class OvershootEffectContainer extends RelativeLayout implements View.OnClickListener {
	public static final int DEFAULT_DURATION = 350;

	public int animationDuration;
	public float overshootTension = 10f;
	public float pressedScale = 0.98f;
	public float releaseScale = 0.98f;
	public float cancelFromScaleX = 1.0f;
	public float cancelFromScaleY = 1.0f;
	public boolean overshootEnable = true;

	/**
	 * Bound to the main looper so the delayed shrink runs on the UI thread; message code 0 is the
	 * only one sent or removed.
	 */
	public final Handler resetHandler;

	public OvershootEffectContainer(Context context) {
		this(context, null);
	}

	public OvershootEffectContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OvershootEffectContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Shrinks the view once a press has lasted a short moment
		resetHandler = new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				// With the default pressedScale of 0.98, from is 1 - 0.98 = 0.02.
				float from = 1f - pressedScale;
				Animation scaleAnim = new OvershootScaleAnimation(OvershootEffectContainer.this, pressedScale, releaseScale, from, 0);
				scaleAnim.setDuration(200);
				scaleAnim.setFillAfter(true);
				clearAnimation();
				startAnimation(scaleAnim);
			}

		};

		if (attrs != null && getContext() != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.OvershootEffectView);
			// Both scales read attribute index 0, so an inflated view starts with equal pressed
			// and release scales.
			this.pressedScale = a.getFloat(0, 0.98f);
			this.releaseScale = a.getFloat(0, 0.98f);
			this.overshootTension = a.getFloat(4, 10f);
			this.overshootEnable = a.getBoolean(3, true);
			this.animationDuration = a.getInteger(2, DEFAULT_DURATION);
			a.recycle();
		}
		// Covers views built without attributes, whose field is still 0, and an explicit 0 in XML;
		// either becomes 350 ms.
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
			// Removing first leaves at most one pending shrink per press, and a tap lifted within
			// 50 ms never shrinks.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 50);
			break;
		case MotionEvent.ACTION_UP:
			handler.removeMessages(0);
			Animation scaleAnim = new ScaleAnimation(pressedScale, 1.0f, releaseScale, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			// Only the plain 200 ms run sets fillAfter, so it holds its final 1.0 scale; the
			// overshoot run ends without keeping its transform.
			if (overshootEnable) {
				scaleAnim.setInterpolator(new OvershootInterpolator(overshootTension));
				scaleAnim.setDuration(animationDuration);
			} else {
				scaleAnim.setDuration(200);
				scaleAnim.setFillAfter(true);
			}
			scaleAnim.setAnimationListener(new OvershootContainerClickListener(this));
			clearAnimation();
			startAnimation(scaleAnim);
			break;
		case MotionEvent.ACTION_CANCEL:
			handler.removeMessages(0);
			scaleAnim = new ScaleAnimation(cancelFromScaleX, 1.0f, cancelFromScaleY, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			scaleAnim.setAnimationListener(new OvershootContainerResetListener(this));
			scaleAnim.setDuration(100);
			scaleAnim.setFillAfter(true);
			clearAnimation();
			startAnimation(scaleAnim);
			break;
		}
		// Every action is consumed, including unhandled ones such as ACTION_MOVE, so later events
		// of the gesture keep arriving here.
		return result;
	}

	public void setOvershootEnable(boolean overshootEnable) {
		this.overshootEnable = overshootEnable;
	}

	@Override
	public void onClick(View v) {
	}
}
