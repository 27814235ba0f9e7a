/*
 * Forwards a debounced click to the player fragment's share handler, discarding the view because
 * onClickPlayerShare takes no argument.
 */
package com.kakao.music.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShareClickListener extends DebouncingOnClickListener {
	public final PlayerFragment fragment;

	public ShareClickListener(PlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClickPlayerShare();
	}
}
