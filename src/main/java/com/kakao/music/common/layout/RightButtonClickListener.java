/*
 * Adapts a view click to the action bar's OnItemClickListener, which takes no arguments, so the
 * clicked View is dropped.
 */
package com.kakao.music.common.layout;

import android.view.View;

public final class RightButtonClickListener implements View.OnClickListener {
	public final ActionBarCustomLayout.OnItemClickListener listener;

	public RightButtonClickListener(ActionBarCustomLayout.OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick();
	}
}
