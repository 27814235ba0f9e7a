/*
 * A RelativeLayout measured square by reusing the width spec for the height.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 정방향 RelativeLayout
 */
public class SquareLinearRelativeLayout extends RelativeLayout {
    public SquareLinearRelativeLayout(Context context) {
        super(context);
    }

    public SquareLinearRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The parent's height constraint is ignored: an exact width of 300 px yields a height of 300
     * px.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 가로사이즈를 기준으로 크기조절
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
