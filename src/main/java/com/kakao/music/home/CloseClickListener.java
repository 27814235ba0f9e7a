/*
 * Forwards a click on the bound view to the album add dialog's close handler, with ButterKnife's
 * debouncing base class dropping rapid repeat clicks.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {
    public final MusicroomAlbumSongAddDialogFragment fragment;

    public CloseClickListener(MusicroomAlbumSongAddDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickClose();
    }
}
