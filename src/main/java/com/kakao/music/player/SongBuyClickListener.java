/*
 * Forwards a debounced click to the player fragment's song-buy handler, discarding the view
 * because onClickSongBuy takes no argument.
 */
package com.kakao.music.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SongBuyClickListener extends DebouncingOnClickListener {
	public final PlayerFragment fragment;

	public SongBuyClickListener(PlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClickSongBuy();
	}
}
