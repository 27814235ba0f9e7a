/*
 * Shows a number as a stack of bold TextView labels and can spin through them like a counter
 * before settling on a value. fillRange rebuilds the children in descending order. startFlip sets
 * up counters and delays on the view. FlipTask then reposts itself on a Handler, calling
 * showPrevious once per run until remainingFlips reaches zero. The fields remainingFlips,
 * addLabelView, delayStep, extraDelay and animating are shared between startFlip and FlipTask, so
 * only one spin runs at a time.
 */
package com.kakao.music.common;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.kakao.music.util.DensityUtils;

public class StatisticViewFlipper extends ViewFlipper {

    public final int textColor = 0xff333333;
    public final int textSizePx = DensityUtils.getPixelToDip(27);

    public int extraDelay;
    /**
     * Holds the current delay in milliseconds. It is used both as the repost delay and as each
     * slide's duration, and it grows by delayStep on every flip.
     */
    public int addLabelView;

    public int delayStep;
    public int remainingFlips;
    public boolean animating;

    public final FlipTask flipTask = new FlipTask();

    public StatisticViewFlipper(Context context) {
        this(context, null);
    }

    public StatisticViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        DensityUtils.getPixelToDip(10);
        fillRange(0, 0);
    }

    /**
     * Children are added from end down to start, so child 0 shows end and the last child shows
     * start. If start is greater than end, the flipper is left empty.
     */
    public final void fillRange(int start, int end) {
        removeAllViews();
        for (int i = end; i >= start; i--) {
            addLabel(String.valueOf(i));
        }
    }

    public final void addLabel(String text) {
        ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tv.setLayoutParams(lparams);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextColor(textColor);
        tv.setIncludeFontPadding(false);
        addView(tv);
    }

    /**
     * With animation, labels 0..totalLabels are built and the child showing targetLabel is
     * displayed first. The totalLabels + 1 calls to showPrevious then wrap once round the whole
     * set and stop on that same child. For example, setText(3, true) gives children 3,2,1,0 and
     * starts on child 0, showing "3"; then 0, 1, 2 and 3 slide past. Animated calls made while
     * animating is true are ignored.
     */
    public final void startFlip(int targetLabel, int totalLabels, int step, boolean isAnimated) {
        if (isAnimated) {
            try {
                if (!animating) {
                    remainingFlips = totalLabels + 1;
                    fillRange(0, totalLabels);
                    setDisplayedChild(getChildCount() - targetLabel - 1);
                    animating = true;
                    // A step of zero or less counts as 1.
                    extraDelay = 20 * (step > 0 ? step : 1);
                    // This is integer division: with 4 flips the base step is 12 ms, so the first
                    // flip is posted after 12 ms. A totalLabels of -1 makes the divisor zero and
                    // ends in the catch below.
                    addLabelView = delayStep = 50 / remainingFlips;
                    // The Handler binds to the calling thread's Looper, so this must run on a
                    // thread that has one, such as the UI thread.
                    new Handler().postDelayed(flipTask, addLabelView);
                }
            } catch (ArithmeticException e) {
                animating = false;
            }
        } else {
            fillRange(targetLabel, targetLabel);
        }

    }

    public void setText(int value, boolean animate) {
        startFlip(value, value, 1, animate && value > 0);
    }

    /**
     * Always spins through the ten labels 0 to 9; delay only scales the extra pause.
     */
    public void setText(int value, int delay, boolean animate) {
        startFlip(value, 9, delay, animate);
    }

    public void setText(String value){
        removeAllViews();
        addLabel(value);
    }

    public boolean isAnimating() {
        return animating;
    }

    // Each flip runs slower than the previous one, with an extra pause near the end.
    final class FlipTask implements Runnable {

        /**
         * Delay trace for 4 flips with base 12 and extra 20: 24, 56, 68 and 100 ms. The extra is
         * added when 2 and when 0 flips remain.
         */
        @Override
        public void run() {
            remainingFlips--;
            addLabelView += delayStep;

            if (remainingFlips == 0 || remainingFlips == 2) {
                addLabelView += extraDelay;
            }

            // The outgoing label slides down by one parent height while the incoming one,
            // animation2, enters from one height above. Both accelerate over the current delay.
            Animation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
            animation1.setInterpolator(new AccelerateInterpolator());
            animation1.setDuration(addLabelView);

            Animation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);

            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(addLabelView);

            clearAnimation();
            setInAnimation(animation2);
            setOutAnimation(animation1);
            showPrevious();

            if (remainingFlips < 1) {
                animating = false;
            } else {
                new Handler().postDelayed(this, addLabelView);
            }
        }
    }
}
