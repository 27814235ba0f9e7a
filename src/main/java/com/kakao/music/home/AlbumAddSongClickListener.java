/*
 * Forwards clicks on the album_add_song view to the fragment's onClickAlbumAddSong, through
 * butterknife's DebouncingOnClickListener, which drops rapid repeat taps.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AlbumAddSongClickListener extends DebouncingOnClickListener {
    public final MusicroomAlbumEditFragment fragment;

    public AlbumAddSongClickListener(MusicroomAlbumEditFragment objectFragment) {
        this.fragment = objectFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickAlbumAddSong();
    }
}
