/*
 * Sizes the image view from the height it is offered alone: the width is 0.716 of that height, so
 * the view keeps a fixed portrait shape whatever width the parent allows.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class IntroImageView extends ImageView {

    public IntroImageView(Context context) {
        super(context);
    }

    public IntroImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntroImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // For example, a 1000 px height gives a 716 px width, and the int cast drops any fraction.
        int width = (int) (height * 0.716);

        setMeasuredDimension(width, height);
    }
}
