/*
 * Spawns floating images at a point. Each effect call adds an ImageView centred on the point, pops
 * it in with an overshoot scale, fades it from full to 0.7 alpha and moves it along a random
 * Bézier curve chosen by direction. When that animation set ends, FadeOutThenRemoveListener fades
 * the image further and removes it. Calls that come closer together than BEAT_TERM_MILLIS are
 * ignored. The fields are settings read on each call, so changing them affects only later effects.
 */
package com.kakao.music.common.layout.reactioneffectview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kakao.music.R;
import direction.Direction;
import bezier.BezierPath;
import bezier.PointTypeEvaluator;
import bezier.PointValue;
import com.kakao.music.util.DensityUtils;

import java.util.Random;

public class ReactionEffectView extends RelativeLayout {

	/**
	 * init adds 0–499 ms to this base, so each view instance gets one fixed duration between 700
	 * and 1199 ms unless setDuration overrides it.
	 */
	public static final int DEFAULT_DURATION = 700;
	/**
	 * Minimum gap between effects; a call within 100 ms of the last accepted one is dropped.
	 */
	public static final long BEAT_TERM_MILLIS = 100;
	public Random random;
	public PointTypeEvaluator evaluator;
	public Direction direction = Direction.LEFT;
	public int effectImgResourceId = R.drawable.reaction_like_on;
	public int duration;
	/**
	 * Uptime of the last accepted effect; it starts at 0, so the first call is measured against
	 * zero.
	 */
	public long lastEffectMillis;
	/**
	 * Pixel size of one dip, multiplied into every curve offset.
	 */
	public int dipPixels;
	/**
	 * Tension of the OvershootInterpolator on the pop-in scale; larger values overshoot further
	 * past full size.
	 */
	public float overshootTension = 5f;

	/**
	 * Property target for ObjectAnimator that applies each evaluated curve point as the image's X
	 * and Y translation.
	 */
	public static class LocationTarget {
		public final ImageView imageView;

		public LocationTarget(ImageView imageView) {
			this.imageView = imageView;
		}

		// Called by ObjectAnimator through the "location" property.
		@SuppressWarnings("unused")
		public void setLocation(PointValue locationInfo) {
			imageView.setTranslationX(locationInfo.mX);
			imageView.setTranslationY(locationInfo.mY);
		}
	}

	/**
	 * Clears every listener from the animator when it ends, so the animator no longer holds this
	 * listener or its target.
	 */
	public static class SelfCleaningAnimatorListener implements Animator.AnimatorListener {

		public final Object target;

		public SelfCleaningAnimatorListener(Object target) {
			this.target = target;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			animation.removeAllListeners();
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

		@Override
		public void onAnimationStart(Animator animation) {
		}
	}

	public ReactionEffectView(Context context) {
		super(context);
		init();
	}

	public ReactionEffectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ReactionEffectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Shared by all three constructors, so every instance has a random source, an evaluator, a dip
	 * size and a duration.
	 */
	public final void init() {
		random = new Random();
		evaluator = new PointTypeEvaluator();
		dipPixels = DensityUtils.dipToPixel(getContext(), 1.0f);
		// The duration is drawn once here, so all effects from one view share it.
		duration = DEFAULT_DURATION + random.nextInt(500);
	}

	public void effect() {
		effect(0, 0);
	}

	/**
	 * Starts the effect centered on the given position; the status bar height
	 * is subtracted from startY.
	 * 
	 * @param startX
	 * @param startY
	 */
	public void effect(int startX, int startY) {
		long nowMillis = SystemClock.uptimeMillis();
		long timeDelta = nowMillis - lastEffectMillis;
		// Example: with the last effect at 1000 and now at 1080, the 80 ms gap is under 100, so
		// nothing is added.
		if (timeDelta < BEAT_TERM_MILLIS)
			return;
		lastEffectMillis = nowMillis;

		final ImageView imgView = new ImageView(getContext());

		// This base scale combines with the animated 0.1→1.0 scale, so the image settles at 85% of
		// its drawable size.
		imgView.setScaleX(0.85f);
		imgView.setScaleY(0.85f);

		imgView.setImageResource(effectImgResourceId);
		Drawable drawable = imgView.getDrawable();

		RelativeLayout.LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The margins centre the drawable on the point; startX 300 with a 60 px wide drawable
		// gives a leftMargin of 270.
		lp.leftMargin = startX - drawable.getIntrinsicWidth() / 2;
		// Y is shifted up by the top of the window's visible frame, which is 0 when the context is
		// not an Activity.
		lp.topMargin = startY - getStatusBarHeight() - drawable.getIntrinsicHeight() / 2;
		imgView.setLayoutParams(lp);

		// Passing false lets each child animation keep its own interpolator.
		AnimationSet animationSet = new AnimationSet(false);

		// Apply Scale
		{
			final ScaleAnimation scale = new ScaleAnimation(
					0.1f, 1.0f,
					0.1f, 1.0f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			scale.setInterpolator(new OvershootInterpolator(overshootTension));
			// The scale finishes in 500 ms, while the alpha runs for the full duration.
			scale.setDuration(500);
			animationSet.addAnimation(scale);
		}
		{
			final AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.7f);
			alpha.setDuration(duration);
			
			animationSet.addAnimation(alpha);
		}

		// Fill-after holds the last frame, at 0.7 alpha, until the listener's fade begins.
		animationSet.setFillAfter(true);
		// The same image is both the removed view and the fading view; only the fade's own
		// listener removes it.
		animationSet.setAnimationListener(new FadeOutThenRemoveListener(this, imgView, imgView));
		// Attaching before addView makes the animation start when the new view is first drawn.
		imgView.setAnimation(animationSet);

		addView(imgView);

		BezierPath path = new BezierPath();
		// The path starts at the origin because points become translations relative to the layout
		// position.
		path.moveTo(0, 0);

		int startHeartXDip = 0;
		int startHeartYDip = 0;
		int controlXDip1 = 0;
		int controlYDip1 = 0;
		int controlXDip2 = 0;
		int controlYDip2 = 0;

		switch (direction) {
		// NONE leaves every offset at zero, and the curve below is skipped.
		case NONE:
			startHeartXDip = 0;
			startHeartYDip = 0;
			controlXDip1 = 0;
			controlYDip1 = 0;
			controlXDip2 = 0;
			controlYDip2 = 0;
			break;
		case UP: {
			// UP example: rise 20 and a draw of 10 give controlYDip1 -130 and startHeartYDip -70,
			// with the start X somewhere in -50..49 dips.
			startHeartXDip = random.nextInt(100) - 50;
			controlXDip1 = random.nextInt(50) - 25;
			// The second control X stays within -24..+25 dips of the first.
			controlXDip2 = controlXDip1 - random.nextInt(50) + 25;
			int rise = random.nextInt(40);
			controlYDip1 = -100 - rise - random.nextInt(50);
			controlYDip2 = controlYDip1 - random.nextInt(30);
			startHeartYDip = -50 - rise;
		}
			break;
		case LEFT:
		// Unknown directions fall through to LEFT, so they also drift left.
		default: {
			// The start X is -40 to -59 dips, and each control point moves up to 39 more dips to
			// the left.
			startHeartXDip = -40 - random.nextInt(20);
			controlXDip1 = startHeartXDip - random.nextInt(40);
			controlXDip2 = controlXDip1 - random.nextInt(40);
			startHeartYDip = random.nextInt(50) - 25;
			controlYDip1 = random.nextInt(30) - 25;
			controlYDip2 = random.nextInt(20) + controlYDip1;
		}
			break;
		}

		// Move Bezier Curve
		if (direction != Direction.NONE) {
			// Dip offsets become pixels through dipPixels; for example, -50 dips at 3 px per dip
			// gives -150 px.
			path.curveTo(startHeartXDip * dipPixels, startHeartYDip * dipPixels,
					controlXDip1 * dipPixels, controlYDip1 * dipPixels,
					controlXDip2 * dipPixels, controlYDip2 * dipPixels);
		}

		LocationTarget locationTarget = new LocationTarget(imgView);
		// The "location" property name makes the animator call LocationTarget.setLocation with
		// each point produced by the evaluator from the path's points.
		ObjectAnimator heartAnimator = ObjectAnimator.ofObject(
				locationTarget, "location", evaluator, path
						.getPoints().toArray());
		// The path uses the same duration as the alpha fade, with linear timing.
		heartAnimator.setDuration(duration)
				.setInterpolator(new LinearInterpolator());
		heartAnimator.getAnimatedValue("location");
		heartAnimator.addListener(new SelfCleaningAnimatorListener(locationTarget));

		heartAnimator.start();
	}

	private int getStatusBarHeight() {
		// Any failure, such as a context that is not an Activity, falls through to return 0.
		try {
			final Rect rectgle = new Rect();
			final Window window = ((Activity) getContext()).getWindow();
			// The top of the window's visible display frame is used as the status bar height.
			window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
			return rectgle.top;
		} catch (Exception e) {
		}

		return 0;
	}

	/**
	 * A non-static inner class, so removeView and postDelayed act on the enclosing
	 * ReactionEffectView.
	 */
	public class RemoveViewOnEndListener implements Animation.AnimationListener {

		public final ImageView imageView;

		public RemoveViewOnEndListener(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			final Runnable r = new Runnable() {
				@Override
				public void run() {
					removeView(imageView);
				}
			};
			// Removal is posted so it runs after the current animation callback returns, not
			// inside it.
			postDelayed(r, 0);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	/**
	 * Overrides the random duration from init for later effects; the 500 ms scale is unaffected.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEffectImgResourceId(int effectImgResourceId) {
		this.effectImgResourceId = effectImgResourceId;
	}

	public int getEffectImgResourceId() {
		return effectImgResourceId;
	}

	public void setOvershootTension(float overshootTension) {
		this.overshootTension = overshootTension;
	}

	public float getOvershootTension() {
		return overshootTension;
	}
}
