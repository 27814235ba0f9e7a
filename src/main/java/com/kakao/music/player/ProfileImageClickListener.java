/*
 * Forwards a debounced click on the music-room profile image to the player fragment's
 * profile-image handler, passing the clicked view along.
 */
package com.kakao.music.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProfileImageClickListener extends DebouncingOnClickListener {
	public final PlayerFragment fragment;

	public ProfileImageClickListener(PlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClickPlayerMusicroomProfileImage(view);
	}
}
