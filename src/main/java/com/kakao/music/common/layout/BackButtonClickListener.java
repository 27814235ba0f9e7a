package com.kakao.music.common.layout;

import android.view.View;

/**
 * Title (back) click of ActionBarLayout: tells its back listener, if one is set.
 */
public final class BackButtonClickListener implements View.OnClickListener {
	public final ActionBarLayout layout;

	public BackButtonClickListener(ActionBarLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.backListener != null) {
			layout.backListener.onBackPress();
		}
	}
}
