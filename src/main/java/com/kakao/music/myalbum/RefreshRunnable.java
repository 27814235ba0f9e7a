/*
 * After a successful delete, redraws the rows, clears every check and refreshes the header, count
 * and edit menu; SaveCallback posts it to the main thread.
 */
package com.kakao.music.myalbum;

public final class RefreshRunnable implements Runnable {

    public final SaveCallback callback;

    public RefreshRunnable(SaveCallback directKeyCallback) {
        this.callback = directKeyCallback;
    }

    @Override
    public void run() {
        SaveCallback saveCallback = this.callback;
        saveCallback.fragment.adapter.notifyDataSetChanged();
        saveCallback.fragment.songListView.clearChoices();
        saveCallback.fragment.refreshSelectionState();
    }
}
