/*
 * Forwards a debounced click on the timer text to the fragment's timer handler, discarding the
 * view because onClickPlayerTimer takes none.
 */
package com.kakao.music.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PlayerTimerClickListener extends DebouncingOnClickListener {
	public final PlayerFragment fragment;

	public PlayerTimerClickListener(PlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClickPlayerTimer();
	}
}
