/*
 * Forwards a debounced click on the timer icon to the same timer handler as the timer text,
 * discarding the view.
 */
package com.kakao.music.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PlayerTimerIconClickListener extends DebouncingOnClickListener {
	public final PlayerFragment fragment;

	public PlayerTimerIconClickListener(PlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClickPlayerTimer();
	}
}
