/*
 * A RelativeLayout that, after measuring normally, shrinks its own height or width to keep
 * widthHeightRatio whenever the measured ratio is more than 1% away from it; a ratio of zero
 * disables the adjustment. Children are measured by the superclass against the original specs, so
 * only this layout's reported size changes. The setter requests a layout only when the ratio
 * actually changes.
 */
package com.kakao.tv.player.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AspectRatioRelativeLayout extends RelativeLayout {
    public float widthHeightRatio;

    public AspectRatioRelativeLayout(Context context) {
        super(context);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (widthHeightRatio != 0) {
            float specRatio = (float) width / height;
            // Small gaps are tolerated: at 1000x565 with a ratio of 16/9, specRatio is about 1.770
            // and delta about 0.004, inside ±0.01, so the size is kept.
            float delta = widthHeightRatio / specRatio - 1;
            if (delta > 0.01f) {
                // too tall, adjust the height to make it accurate.
                height = (int) (width / widthHeightRatio);
            } else if (delta < -0.01f) {
                // too wide, adjust the width to make it accurate.
                width = (int) (height * widthHeightRatio);
            }
        }

        setMeasuredDimension(width, height);
    }

    public void setWidthHeightRatio(float widthHeightRatio) {
        if (this.widthHeightRatio != widthHeightRatio) {
            this.widthHeightRatio = widthHeightRatio;
            requestLayout();
        }
    }
}
