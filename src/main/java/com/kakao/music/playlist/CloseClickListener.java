/*
 * Forwards a debounced click on the playlist close button to the fragment's onClickCloseBtn, which
 * collapses the sliding panel.
 */
package com.kakao.music.playlist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {
	public final PlayListDialogFragment fragment;

	public CloseClickListener(PlayListDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View p0) {
		fragment.onClickCloseBtn();
	}
}
