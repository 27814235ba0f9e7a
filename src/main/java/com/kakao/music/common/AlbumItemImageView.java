/*
 * An image view that asks to be measured as a square whose side follows the width it is offered;
 * the three constructors only pass through to the parent.
 */
package com.kakao.music.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class AlbumItemImageView extends AppCompatImageView {
    public AlbumItemImageView(Context context) {
        super(context);
    }

    public AlbumItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumItemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Keeps the view square: the height is measured with the width spec.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a width spec of EXACTLY 320 px becomes a height spec of EXACTLY 320 px, so
        // the parent measures a 320 by 320 view.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getMode(widthMeasureSpec)));
    }
}
