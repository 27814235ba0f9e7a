/*
 * A RelativeLayout whose height follows its width at a 1.8 : 1 ratio; the height the parent offers
 * is ignored.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SpecialImageLayout extends RelativeLayout {
    public SpecialImageLayout(Context context) {
        super(context);
    }

    public SpecialImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The height spec becomes the width divided by 1.8 and takes the width's measure mode.
     * Example: a width of 900 px gives a height of 500 px.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 가로사이즈를 기준으로 크기조절
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / 1.8f), MeasureSpec.getMode(widthMeasureSpec));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
