/*
 * Forwards a debounced click on the bound view to the player fragment's more-menu handler, passing
 * the clicked view along.
 */
package com.kakao.music.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MoreClickListener extends DebouncingOnClickListener {
	public final PlayerFragment fragment;

	public MoreClickListener(PlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClickPlayerMore(view);
	}
}
