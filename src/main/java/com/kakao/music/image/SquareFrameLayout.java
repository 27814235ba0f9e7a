package com.kakao.music.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * SquareFrameLayout Customizing FrameLayout class
 * <p/>
 * This is basically a framelayout but it measures itself as a square.
 * Square width means that you get width of SquareFrameLayout from getMeasuredWidth()
 * as well as getMeasuredHeight()
 */

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }


    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The only measure codes of this class
     *
     * @param widthMeasureSpec  The width measure spec
     * @param heightMeasureSpec The height measure spec
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions use the width spec, so the parent's height constraint is ignored. An
        // exact width of 300px yields 300x300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
