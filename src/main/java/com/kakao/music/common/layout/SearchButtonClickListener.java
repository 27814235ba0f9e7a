package com.kakao.music.common.layout;

import android.view.View;

/**
 * Search button click of ActionBarLayout: tells its search listener, if one is set.
 */
public final class SearchButtonClickListener implements View.OnClickListener {
	public final ActionBarLayout layout;

	public SearchButtonClickListener(ActionBarLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.searchListener != null) {
			layout.searchListener.onSearchPress();
		}
	}
}
