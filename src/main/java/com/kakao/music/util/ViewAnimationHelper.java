/*
 * Static helpers that show or hide views with animations and also set their end visibility. Each
 * show or hide helper starts a view animation and sets the final visibility in the same call.
 * Guards skip a null view, a view already in the target state, and, for the resource-based
 * helpers, a null context or a failed load. flipAnimation turns two views like the faces of a
 * card; toggleCollapse and toggleExpand change the layout height frame by frame;
 * slideDownAnimation also posts a SlideDownEvent.
 */
package com.kakao.music.util;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.kakao.music.R;

import app.event.EventBusHolder;
import app.event.SlideDownEvent;

public class ViewAnimationHelper {

	/**
	 * Durations in milliseconds for callers; the one-argument fadeInAnimation uses 400 as a
	 * literal.
	 */
	public static final int ANIMATION_TIME_SHORT = 200;
	public static final int ANIMATION_TIME_MIDIUM = 400;
	public static final int ANIMATION_TIME_LONG = 800;

	/**
	 * The flipVertical wrappers pass from and to as progress values in [0, 1]. At 0, second is
	 * face-on and first is hidden; at 1 it is the reverse. endListener, if given, is told only
	 * when the flip ends.
	 */
	public static void flipAnimation(final View first, final View second, int duration, float from, float to, final AnimatorListener endListener) {
		ValueAnimator animator = ValueAnimator.ofFloat(from, to);
		animator.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(final ValueAnimator animation) {
				Float value = (Float) animation.getAnimatedValue();
				// For example, value 0.25 gives a = 45 and b = -135, so second is tilted 45
				// degrees while first stays hidden; both views are shown only at exactly 0.5.
				float a = value * 180f;
				float b = (1 - value) * -180f;
				if (second != null) {
					ViewUtils.manageLayer(second, true);
					// Past 90 degrees the view would be seen edge-on or from behind, so it is
					// hidden instead of rotated.
					if (a > 90) {
						second.setVisibility(View.GONE);
					} else {
						if (second.getVisibility() == View.GONE) {
							second.setVisibility(View.VISIBLE);
						}
						// The pivot is set to the centre so the rotation turns about the view's
						// horizontal mid-line; it is set again each frame from the current
						// measured size.
						second.setPivotX(second.getMeasuredWidth() * 0.5f);
						second.setPivotY(second.getMeasuredHeight() * 0.5f);
						second.setRotationX(a);
					}
				}
				if (first != null) {
					ViewUtils.manageLayer(first, true);
					if (b < -90) {
						first.setVisibility(View.GONE);
					} else {
						if (first.getVisibility() == View.GONE) {
							first.setVisibility(View.VISIBLE);
						}
						first.setPivotX(first.getMeasuredWidth() * 0.5f);
						first.setPivotY(first.getMeasuredHeight() * 0.5f);
						first.setRotationX(b);
					}
				}
			}
		});
		animator.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(final Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(final Animator animation) {
				// Undoes the manageLayer(view, true) calls made on every frame.
				if (second != null) {
					ViewUtils.manageLayer(second, false);
				}
				if (first != null) {
					ViewUtils.manageLayer(first, false);
				}
				if (endListener != null) {
					endListener.onAnimationEnd(animation);
				}
			}

			@Override
			public void onAnimationCancel(final Animator animation) {
			}
		});
		animator.setDuration(duration);
		animator.start();
	}

	public static void fadeInAnimation(View view, int duration, boolean checkVisibility) {
		// && binds before ||, so a null view always returns, while a visible view returns only
		// when checkVisibility is true; passing false replays the fade on a view that is already
		// shown.
		if (view == null || checkVisibility && view.getVisibility() == View.VISIBLE) {
			return;
		}
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setInterpolator(new DecelerateInterpolator());
		anim.setDuration(duration);
		view.startAnimation(anim);
		// Visibility is set right after the animation starts, so the view counts as visible for
		// the whole fade.
		view.setVisibility(View.VISIBLE); // Make the View visible
	}

	public static void fadeInAnimation(View view, int duration) {
		fadeInAnimation(view, duration, true);
	}

	public static void fadeInAnimation(View view) {
		fadeInAnimation(view, 400, true);
	}

	public static void fadeOutAnimation(View view) {
		fadeOutAnimation(view, ANIMATION_TIME_SHORT);
	}

	public static void fadeOutAnimationForMusicroomHeader(final View view, int duration) {
		// An alpha other than 1 makes the call return; the 0.99 set below makes repeat calls
		// during a running fade do nothing.
		if (view == null || view.getVisibility() == View.GONE || view.getAlpha() != 1f) {
			return;
		}
		// an alpha just below 1 marks a fade-out already in progress
		view.setAlpha(0.99f);
		AlphaAnimation anim = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
		anim.setInterpolator(new DecelerateInterpolator());
		anim.setDuration(duration);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The view is hidden only after the fade, and alpha is restored to 1 so the guard
				// lets the next call run.
				view.setVisibility(View.GONE);
				view.setAlpha(1f);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(anim);
	}

	public static void fadeOutInvisibleAnimation(View view, int duration) {
		// Only INVISIBLE is skipped, so a GONE view passed here becomes INVISIBLE and takes layout
		// space again.
		if (view == null || view.getVisibility() == View.INVISIBLE) {
			return;
		}
		AlphaAnimation anim = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
		anim.setInterpolator(new DecelerateInterpolator());
		anim.setDuration(duration);
		view.startAnimation(anim);
		view.setVisibility(View.INVISIBLE);
	}

	public static void fadeOutAnimation(View view, int duration) {

		if (view == null || view.getVisibility() == View.GONE) {
			return;
		}
		AlphaAnimation anim = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
		anim.setInterpolator(new DecelerateInterpolator());
		anim.setDuration(duration);

		view.startAnimation(anim);
		// Unlike the header variant, the view is set to GONE at once rather than when the fade
		// finishes.
		view.setVisibility(View.GONE);
	}

	public static void flipVerticalDown(final View first, final View second, int duration, final AnimatorListener endListener) {
		// Progress runs from 1 to 0, ending with second face-on and first hidden.
		flipAnimation(first, second, duration, 1f, 0f, endListener);
	}

	public static void flipVerticalUp(final View first, final View second, int duration, final AnimatorListener endListener) {
		// Progress runs from 0 to 1, ending with first face-on and second hidden.
		flipAnimation(first, second, duration, 0f, 1f, endListener);
	}

	public static Animation getSlideDownAnimation(Context context) {
		Animation ani = AnimationUtils.loadAnimation(context, R.anim.slide_from_top_to_bottom);
		return ani;
	}

	public static Animation getSlideUpAnimation(Context context) {
		Animation ani = AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom_to_top);
		return ani;
	}

	public static void inAnimation(Context context, View view, int duration, int anim) {
		// This guard for showing skips only VISIBLE views; an INVISIBLE view passes both this
		// guard and the guards of the hiding methods.
		if (view == null || view.getVisibility() == View.VISIBLE || context == null
		) {
			return;
		}
		// anim is an animation resource id, and the duration passed in replaces the one set in the
		// resource.
		Animation ani = AnimationUtils.loadAnimation(context, anim);
		if (ani != null) {
			ani.setDuration(duration);
			view.startAnimation(ani);
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void playerFadeInAnimation(View view, int duration) {
		if (view == null || view.getVisibility() == View.VISIBLE) {
			return;
		}
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		// Same as fadeInAnimation with checkVisibility true, but with a linear interpolator, so
		// opacity rises at a constant rate.
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(duration);
		view.startAnimation(anim);
		view.setVisibility(View.VISIBLE); // Make the View visible
	}

	public static void outAnimation(Context context, View view, int duration, int anim) {
		if (view == null || view.getVisibility() == View.GONE || context == null
		) {
			return;
		}
		Animation ani = AnimationUtils.loadAnimation(context, anim);

		if (ani != null) {
			ani.setDuration(duration);
			view.startAnimation(ani);
			view.setVisibility(View.GONE);
		}
	}

	public static void playerFadeOutAnimation(View view, int duration) {

		if (view == null || view.getVisibility() == View.GONE) {
			return;
		}
		AlphaAnimation anim = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(duration);

		view.startAnimation(anim);
		view.setVisibility(View.GONE);
	}

	public static void slideDownAnimation(Context context, View view, int duration) {
		if (view == null || view.getVisibility() == View.GONE || context == null
		) {
			return;
		}
		// The SlideDownEvent is posted only when this path actually hides the view, not when a
		// guard or a failed load returns early.
		Animation ani = AnimationUtils.loadAnimation(context, R.anim.slide_from_top_to_bottom);
		if (ani != null) {
			ani.setDuration(duration);
			view.startAnimation(ani);
			view.setVisibility(View.GONE);

			//bus event 등록
			EventBusHolder.getInstance().post(new SlideDownEvent());
		}
	}

	public static void slideDownFromTopAnimation(Context context, View view, int duration) {
		if (view == null || view.getVisibility() == View.VISIBLE || context == null
		) {
			return;
		}
		// Shows the view using the slide_down_from_top resource.
		Animation ani = AnimationUtils.loadAnimation(context, R.anim.slide_down_from_top);
		if (ani != null) {
			ani.setDuration(duration);
			view.startAnimation(ani);
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void slideUpAnimation(Context context, View view, int duration) {
		if (view == null || view.getVisibility() == View.VISIBLE || context == null
		) {
			return;
		}
		// Shows the view, using the same resource that getSlideUpAnimation returns.
		Animation ani = AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom_to_top);
		if (ani != null) {
			ani.setDuration(duration);
			view.startAnimation(ani);
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void slideUpFromBottomAnimation(Context context, View view, int duration) {
		if (view == null || view.getVisibility() == View.GONE || context == null
		) {
			return;
		}
		// Hides the view, setting GONE, with the slide_up_from_bottom resource.
		Animation ani = AnimationUtils.loadAnimation(context, R.anim.slide_up_from_bottom);
		if (ani != null) {
			ani.setDuration(duration);
			view.startAnimation(ani);
			view.setVisibility(View.GONE);
		}
	}

	public static void toggleCollapse(final View target, long duration) {
		// The start height is the measured height at call time; a view not yet measured gives 0,
		// and it only disappears on the last frame.
		final long startHeight = target.getMeasuredHeight();
		Animation a = new Animation() {
			@Override public final void applyTransformation(float interpolatedTime, final Transformation t) {
				super.applyTransformation(interpolatedTime, t);

				// The final frame sets GONE but leaves the layout height at its last computed
				// value; toggleExpand sets the height again before showing the view.
				if (interpolatedTime == 1) {
					target.setVisibility(View.GONE);
				} else {
					ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
					// For example, startHeight 300 at interpolatedTime 0.25 gives a height of 225.
					layoutParams.height = (int) (startHeight - (startHeight * interpolatedTime));
					target.requestLayout();
				}
			}
		};
		a.setDuration(duration);
		target.startAnimation(a);
	}

	public static void toggleExpand(final View target, long duration) {
		// Measures the view at exactly the parent's width with an unbounded height, to find the
		// height its content wants. The parent must be a View that has already been laid out, or
		// the width is 0.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) target.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		target.measure(widthSpec, heightSpec);
		final long targetHeight = target.getMeasuredHeight();
		// The height is set to 0 and the view made VISIBLE before the start, so the first drawn
		// frame is not already at full height.
		target.getLayoutParams().height = 0;
		target.setVisibility(View.VISIBLE);
		Animation a = new HeightAnimation(target, targetHeight);
		a.setDuration(duration);
		target.startAnimation(a);
		target.startAnimation(a);
	}
}
