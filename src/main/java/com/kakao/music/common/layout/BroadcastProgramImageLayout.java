/*
 * Keeps the layout's height at a fixed fraction of its width, so that program images keep one
 * shape whatever width they get.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 높이를 너비의 2/3(3:2 비율)로 맞추는 레이아웃
 */
public class BroadcastProgramImageLayout extends RelativeLayout {

	public BroadcastProgramImageLayout(Context context) {
		super(context);
	}

	public BroadcastProgramImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BroadcastProgramImageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height spec is the width divided by 1.5 and reuses the width's measure mode. For
		// example, a width of 300 gives a height of 200.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int)(MeasureSpec.getSize(widthMeasureSpec) / 1.5f), MeasureSpec.getMode(widthMeasureSpec)));
	}
}
