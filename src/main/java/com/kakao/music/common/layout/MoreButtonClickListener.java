package com.kakao.music.common.layout;

import android.view.View;

/**
 * More button click of ActionBarLayout: tells its more listener, if one is set.
 */
public final class MoreButtonClickListener implements View.OnClickListener {
	public final ActionBarLayout layout;

	public MoreButtonClickListener(ActionBarLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.moreListener != null) {
			layout.moreListener.onMorePress();
		}
	}
}
