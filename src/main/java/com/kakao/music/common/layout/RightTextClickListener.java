package com.kakao.music.common.layout;

import android.view.View;

/**
 * Right text button click of ActionBarLayout: tells its right-text listener, if one is set.
 */
public final class RightTextClickListener implements View.OnClickListener {
	public final ActionBarLayout layout;

	public RightTextClickListener(ActionBarLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.rightTextListener != null) {
			layout.rightTextListener.onClick();
		}
	}
}
