/*
 * Forwards a debounced click on the previous button to the fragment's shared control handler,
 * passing the clicked view along.
 */
package com.kakao.music.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PrevClickListener extends DebouncingOnClickListener {
	public final PlayerFragment fragment;

	public PrevClickListener(PlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClickPlayerControl(view);
	}
}
