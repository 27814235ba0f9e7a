/*
 * Forwards a debounced click on the bound view to the player fragment's playlist handler, passing
 * the clicked view along to it.
 */
package com.kakao.music.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PlaylistClickListener extends DebouncingOnClickListener {
	public final PlayerFragment fragment;

	public PlaylistClickListener(PlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClickPlayerPlaylist(view);
	}
}
