package com.kakao.music.fragment;

import com.kakao.music.adapter.store.TrackListAdapter$ContextMenuOpenListener;

/**
 * Opens the context dialog for the tapped track, using the current adapter.
 */
class StoreAlbumInfoFragment$1 implements TrackListAdapter$ContextMenuOpenListener {
    final StoreAlbumInfoFragment fragment;

    StoreAlbumInfoFragment$1(StoreAlbumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContextMenuOpen(int position) {
        this.fragment.showContextDialog(position, this.fragment.adapter);
    }
}
