/*
 * A RelativeLayout measured as an exact square whose side is the larger of the two incoming spec
 * sizes.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 테마 리스트 rounded image layout
 *
 */
public class ThemeRoundedImageLyaout extends RelativeLayout {
	public ThemeRoundedImageLyaout(Context context) {
		super(context);
	}

	public ThemeRoundedImageLyaout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ThemeRoundedImageLyaout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Multiplying by 1f and adding 0.5 leaves the size unchanged. Example: width 200 and
		// height 240 give 240 × 240, while width 300 and height 240 give 300 × 300. The incoming
		// modes are replaced by EXACTLY.
		int wanted = (int) (height * 1f + 0.5);
		if (width < wanted) {
			width = wanted;
		} else {
			height = (int) (width / 1f + 0.5);
		}
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
