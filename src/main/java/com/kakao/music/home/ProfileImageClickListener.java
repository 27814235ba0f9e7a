package com.kakao.music.home;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife's debouncing listener ignores repeat clicks that arrive before it resets (the flag
 * is shared by all debounced listeners), so a double tap opens the profile only once. Serves the
 * room album detail and the room header.
 */
public final class ProfileImageClickListener extends DebouncingOnClickListener {
    public final MusicroomAlbumDetailFragment fragment;
    private final MusicroomHeaderViewHolder holder;

    public ProfileImageClickListener(MusicroomAlbumDetailFragment musicroomAlbumDetailFragment) {
        this.fragment = musicroomAlbumDetailFragment;
        this.holder = null;
    }

    public ProfileImageClickListener(MusicroomHeaderViewHolder holder) {
        this.fragment = null;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // Forwards the click together with the clicked view.
        if (fragment != null) {
            this.fragment.onClickProfileImage(view);
        } else {
            holder.onClickProfileImage(view);
        }
    }
}
