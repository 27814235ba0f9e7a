/*
 * Copies the adapter's current item count into the fragment's totalCount and then redraws, so
 * refreshUi sees the updated count.
 */
package com.kakao.music.home;

public final class AlbumListRefreshTask implements Runnable {
    public final MusicroomAlbumListEditFragment fragment;

    public AlbumListRefreshTask(MusicroomAlbumListEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.totalCount = fragment.adapter.getCount();
        fragment.refreshUi();
    }
}
