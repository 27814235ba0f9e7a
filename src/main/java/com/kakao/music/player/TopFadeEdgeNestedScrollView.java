/*
 * A ScrollView that reports zero bottom fading-edge strength, so when fading edges are enabled
 * only the top edge fades. The three constructors pass straight through to ScrollView.
 */
package com.kakao.music.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class TopFadeEdgeNestedScrollView extends ScrollView {
	public TopFadeEdgeNestedScrollView(Context context) {
		super(context);
	}

	public TopFadeEdgeNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopFadeEdgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public float getBottomFadingEdgeStrength() {
		return 0f;
	}
}
