package com.kakao.music.myalbum;

/**
 * Posted after a failed delete: puts the locally removed rows back, redraws rows and drops checks.
 */
public final class ClearRunnable implements Runnable {
    public final SaveCallback callback;

    public ClearRunnable(SaveCallback directKeyCallback) {
        this.callback = directKeyCallback;
    }

    @Override
    public void run() {
        SaveCallback saveCallback = this.callback;
        saveCallback.fragment.restoreDeletedAlbums();
        saveCallback.fragment.adapter.notifyDataSetChanged();
        saveCallback.fragment.songListView.clearChoices();
    }
}
