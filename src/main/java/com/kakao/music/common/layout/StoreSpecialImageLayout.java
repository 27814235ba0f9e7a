/*
 * A RelativeLayout whose height follows its width at a 1.6 : 1 ratio.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 상점 스페셜 이미지 layout
 * 
 */
public class StoreSpecialImageLayout extends RelativeLayout {
	public StoreSpecialImageLayout(Context context) {
		super(context);
	}

	public StoreSpecialImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StoreSpecialImageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Example: an 800 px width gives a 500 px height spec with the width's measure mode; the
	 * height spec from the parent is discarded.
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 가로사이즈를 기준으로 크기조절
		heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / 1.6f), MeasureSpec.getMode(widthMeasureSpec));

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
