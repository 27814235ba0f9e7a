/*
 * An ImageView that shows an animated progress drawable and runs the animation only while the view
 * is visible and attached. initialize, called from all three constructors, creates the
 * ProgressDrawable with the color resource and starts it if the view starts out visible;
 * setVisibility starts or stops it on each real change, and detaching stops it. onMeasure caps
 * each AT_MOST dimension at the minimum-size dimension resource.
 */
package com.kakao.tv.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.kakao.tv.player.R;

import androidx.core.content.ContextCompat;

public class KakaoTVProgressBar extends ImageView {
    public ProgressDrawable progressDrawable;
    public int minSize;

    public KakaoTVProgressBar(Context context) {
        super(context);
        initialize();
    }

    public KakaoTVProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public KakaoTVProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public final void initialize() {
        getResources().getDimensionPixelSize(R.dimen.kakaotv_progress_max_width_height);
        minSize = getResources().getDimensionPixelSize(R.dimen.kakaotv_progress_min_width_height);

        // The drawable is given this view as well as the context.
        progressDrawable = new ProgressDrawable(getContext(), this);
        progressDrawable.setProgressColor(ContextCompat.getColor(getContext(), R.color.ktv_c_B2FFFFFF));
        setImageDrawable(progressDrawable);
        if (getVisibility() == View.VISIBLE) {
            progressDrawable.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation when the view leaves the window.
        if (progressDrawable != null) {
            progressDrawable.stop();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Example: if the parent allows at most 500 px and minSize is 60 px, the width becomes 60;
        // EXACTLY specs and AT_MOST limits no larger than minSize pass through unchanged.
        if (widthMode == MeasureSpec.AT_MOST && widthSize > minSize) {
            widthSize = minSize;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST && heightSize > minSize) {
            heightSize = minSize;
        }
        // The sizes come from the specs, not from the drawable, overriding whatever super
        // measured.
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void setVisibility(int visibility) {
        // Returning early when nothing changes keeps start and stop from being repeated for the
        // same state.
        if (visibility == getVisibility()) {
            return;
        }

        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            progressDrawable.start();
        } else {
            progressDrawable.stop();
        }
    }
}
