/*
 * The TextureView version of the same ratio fitting: after the normal measure it shrinks height or
 * width to match videoWidthHeightRatio when the measured ratio is more than 1% off, and leaves the
 * size alone when the ratio is zero. Unlike the surface view, it also requests another layout at
 * the end of every measure pass, and the setter requests one only when the ratio changes.
 */
package com.kakao.tv.player.view.player.surface;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView exists only from API 14, which this target level matches.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class KakaoTVTextureView extends TextureView {
    public float videoWidthHeightRatio;

    public KakaoTVTextureView(Context context) {
        super(context);
    }

    public KakaoTVTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KakaoTVTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (videoWidthHeightRatio != 0) {
            final float specRatio = (float) width / height;
            // Example: measured at 900x300 with a ratio of 16/9, specRatio is 3.0 and delta is
            // about -0.407, so width becomes (int)(300 * 1.778) = 533 while the height stays 300.
            final float delta = videoWidthHeightRatio / specRatio - 1;
            if (delta > 0.01f) {
                // too tall, adjust the height to make it accurate.
                height = (int) (width / videoWidthHeightRatio);
            } else if (delta < -0.01f) {
                // too wide, adjust the width to make it accurate.
                width = (int) (height * videoWidthHeightRatio);
            }
        }

        setMeasuredDimension(width, height);
        requestLayout();
    }

    public void setVideoWidthHeightRatio(float videoWidthHeightRatio) {
        if (this.videoWidthHeightRatio != videoWidthHeightRatio) {
            this.videoWidthHeightRatio = videoWidthHeightRatio;
            requestLayout();
        }
    }
}
