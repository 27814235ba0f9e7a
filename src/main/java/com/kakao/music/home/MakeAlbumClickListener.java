/*
 * Forwards a click on the bound view to the multi-add dialog's make-album handler; ButterKnife's
 * debouncing base class drops clicks arriving in quick succession.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MakeAlbumClickListener extends DebouncingOnClickListener {
    public final MusicroomAlbumSongMultiAddDialogFragment fragment;

    public MakeAlbumClickListener(MusicroomAlbumSongMultiAddDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickMakeAlbum();
    }
}
