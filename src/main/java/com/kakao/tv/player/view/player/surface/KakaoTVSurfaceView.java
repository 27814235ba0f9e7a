/*
 * A SurfaceView that trims its measured size to the video's width-to-height ratio. After the
 * normal measure pass it compares that ratio with the measured one and shrinks the height or the
 * width when they differ by more than 1%; a ratio of zero leaves the measurement as it is.
 * setVideoWidthHeightRatio stores a new ratio and requests a layout only when the value changes.
 */
package com.kakao.tv.player.view.player.surface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class KakaoTVSurfaceView extends SurfaceView {
    public float videoWidthHeightRatio;

    public KakaoTVSurfaceView(Context context) {
        super(context);
    }

    public KakaoTVSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KakaoTVSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (videoWidthHeightRatio != 0) {
            float specRatio = (float) width / height;
            // Example: measured at 1000x1000 with a ratio of 16/9 (about 1.778), specRatio is 1.0
            // and delta is about 0.778, so height becomes (int)(1000 / 1.778) = 562. A measured
            // height of 0 makes specRatio infinite and delta -1, so width drops to 0.
            float delta = videoWidthHeightRatio / specRatio - 1;
            if (delta > 0.01f) {
                // too tall, adjust the height to make it accurate.
                height = (int) (width / videoWidthHeightRatio);
            } else if (delta < -0.01f) {
                // too wide, adjust the width to make it accurate.
                width = (int) (height * videoWidthHeightRatio);
            }
        }

        setMeasuredDimension(width, height);
    }

    public void setVideoWidthHeightRatio(float videoWidthHeightRatio) {
        if (this.videoWidthHeightRatio != videoWidthHeightRatio) {
            this.videoWidthHeightRatio = videoWidthHeightRatio;
            requestLayout();
        }
    }

}
