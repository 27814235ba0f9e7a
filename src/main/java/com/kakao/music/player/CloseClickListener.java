/*
 * Forwards a debounced click on the bound view to the player fragment's close-button handler,
 * passing the clicked view along.
 */
package com.kakao.music.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {
	public final PlayerFragment fragment;

	public CloseClickListener(PlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClickPlayerCloseButton(view);
	}
}
