/*
 * Forwards a debounced click on the play-pause progress view to the fragment's shared control
 * handler, which receives that view.
 */
package com.kakao.music.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PlayPauseClickListener extends DebouncingOnClickListener {
	public final PlayerFragment fragment;

	public PlayPauseClickListener(PlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClickPlayerControl(view);
	}
}
