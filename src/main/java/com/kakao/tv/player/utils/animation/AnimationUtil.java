/*
 * Runs view animations for showing and hiding player views: alpha fades, combined alpha-and-scale
 * pops, and horizontal page slides. Most public helpers pick a direction and duration and delegate
 * to fadeViewWithVisibility or alphaScaleView, which first clear any running animation on the
 * view. Fades set the final visibility as soon as they start. Page slides change visibility from
 * animation callbacks instead: visible at the start of a slide-in, GONE at the end of a slide-out.
 * fadeInOutView chains a fade-in, a one-second pause on a Handler and a fade-out.
 */
package com.kakao.tv.player.utils.animation;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.kakao.tv.player.utils.AndroidUtils;

public class AnimationUtil {

    /**
     * Durations are milliseconds as passed to Animation.setDuration; the plain fade and page
     * helpers use this 300 ms value.
     */
    public static final long DURATION_DEFAULT = 300L;

    public static final long DURATION_SHORT = 200L;

    public static final long DURATION_MIDDLE = 600L;

    public static final long DURATION_LONG = 800L;

    public static void fadeViewWithVisibility(final View view,
                                              float inAlpha,
                                              float outAlpha,
                                              long animDurationTime,
                                              int finalVisibilityState,
                                              AnimationListener animationListener) {
        if (view == null) { return; }

        // Returns before animating when the view already has the target visibility, so fading in
        // an already VISIBLE view does nothing and the listener is never called.
        if (view.getVisibility() == finalVisibilityState) {
            return;
        }

        // Cancels any animation still running on the view so only the new alpha animation applies.
        view.clearAnimation();
        Animation alphaAnimation = new AlphaAnimation(inAlpha, outAlpha);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(animDurationTime);
        if (animationListener != null) {
            alphaAnimation.setAnimationListener(animationListener);
        }
        view.startAnimation(alphaAnimation);
        // Visibility is set right after the animation starts, not from a listener, so callers see
        // the final state at once.
        view.setVisibility(finalVisibilityState);
    }

    public static void alphaScaleView(View view, float inAlpha, float outAlpha, float pivotY, AnimationListener animationListener) {
        if (view == null) { return; }

        view.clearAnimation();

        // Passing true makes both children share the set's interpolator; both run together for
        // DURATION_SHORT (200 ms).
        AnimationSet animationSet = new AnimationSet(true);

        Animation anim = new AlphaAnimation(inAlpha, outAlpha);
        anim.setDuration(DURATION_SHORT);
        animationSet.addAnimation(anim);

        // The alpha endpoints double as scale factors, so scaleInView grows from 0 to full size
        // while fading in. The pivotY argument is given as the X pivot, a fraction of the parent's
        // width, and the Y pivot is fixed at 0, the parent's top edge.
        anim = new ScaleAnimation(inAlpha, outAlpha, inAlpha, outAlpha, Animation.RELATIVE_TO_PARENT, pivotY, Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(DURATION_SHORT);
        animationSet.addAnimation(anim);

        if (animationListener != null) {
            animationSet.setAnimationListener(animationListener);
        }
        view.startAnimation(animationSet);
    }

    public static void fadeInOutView(final View view) {
        // When the view is already VISIBLE, fadeViewWithVisibility returns early, so neither the
        // fade-in nor the later fade-out happens.
        fadeViewWithVisibility(view, 0.0f, 1.0f, DURATION_DEFAULT, View.VISIBLE, new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posts the fade-out 1000 ms after the fade-in ends, so the view stays fully shown
                // for one second before fading to GONE over 300 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fadeOutView(view);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static void fadeInView(View view) {
        fadeInView(view, DURATION_DEFAULT, View.VISIBLE);
    }

    public static void fadeOutView(View view) {
        fadeOutView(view, DURATION_DEFAULT, View.GONE);
    }

    /**
     * Both slides start together and last 300 ms: outView moves left off screen while inView
     * enters from the right edge.
     */
    public static void pageInOutView(Context context, final View inView, final View outView) {
        pageOutView(context, outView);
        pageInView(context, inView);
    }

    public static void pageInView(Context context, final View view) {
        int width = AndroidUtils.getScreenWidth(context);
        // Starts one screen width to the right (on a 1080-pixel-wide screen, x offset 1080) and
        // ends at the view's laid-out position.
        TranslateAnimation anim = new TranslateAnimation(width, 0, 0, 0);
        anim.setDuration(DURATION_DEFAULT);
        anim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Making the view visible at the start lets the slide be seen even if the view was
                // GONE beforehand.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }

    public static void pageOutView(Context context, final View view) {
        int width = AndroidUtils.getScreenWidth(context);
        TranslateAnimation anim = new TranslateAnimation(0, -width, 0, 0);
        anim.setDuration(DURATION_DEFAULT);
        anim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding only at the end keeps the view drawn while it slides out to x offset
                // -width.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }

    public static void scaleInView(View view, float pivotY, AnimationListener animationListener) {
        alphaScaleView(view, 0.0f, 1.0f, pivotY, animationListener);
    }

    public static void scaleOutView(View view, float pivotY, AnimationListener animationListener) {
        alphaScaleView(view, 1.0f, 0.0f, pivotY, animationListener);
    }

    public static void fadeInView(View view, AnimationListener animationListener) {
        fadeViewWithVisibility(view, 0.0f, 1.0f, DURATION_DEFAULT, View.VISIBLE, animationListener);
    }

    public static void fadeInView(View view, long animDurationTime) {
        fadeInView(view, animDurationTime, View.VISIBLE);
    }

    public static void fadeOutView(View view, long animDurationTime) {
        fadeOutView(view, animDurationTime, View.GONE);
    }

    public static void fadeInView(View view, long animDurationTime, int finalVisibilityState) {
        fadeViewWithVisibility(view, 0.0f, 1.0f, animDurationTime, finalVisibilityState, null);
    }

    public static void fadeOutView(View view, long animDurationTime, int finalVisibilityState) {
        fadeViewWithVisibility(view, 1.0f, 0.0f, animDurationTime, finalVisibilityState, null);
    }
}
