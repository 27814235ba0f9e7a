/*
 * Forwards a click on the bound view to the album add dialog's new-album handler; ButterKnife's
 * debouncing base class ignores further clicks that arrive in quick succession.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NewAlbumClickListener extends DebouncingOnClickListener {
    public final MusicroomAlbumSongAddDialogFragment fragment;

    public NewAlbumClickListener(MusicroomAlbumSongAddDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickNewAlbum();
    }
}
