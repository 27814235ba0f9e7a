package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife's debouncing listener ignores repeat clicks that arrive before it resets, so a
 * double tap opens the profile only once.
 */
public final class ProfileImageClickListener extends DebouncingOnClickListener {
    public final MusicroomAlbumDetailFragment fragment;

    public ProfileImageClickListener(MusicroomAlbumDetailFragment musicroomAlbumDetailFragment) {
        this.fragment = musicroomAlbumDetailFragment;
    }

    @Override
    public void doClick(View view) {
        // Forwards the click together with the clicked view.
        this.fragment.onClickProfileImage(view);
    }
}
