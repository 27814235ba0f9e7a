package com.kakao.music.myalbum;

/**
 * Posted after a failed delete: redraws rows and drops checks. Locally removed rows are not
 * restored.
 */
public final class ClearRunnable implements Runnable {
    public final SaveCallback callback;

    public ClearRunnable(SaveCallback directKeyCallback) {
        this.callback = directKeyCallback;
    }

    @Override
    public void run() {
        SaveCallback saveCallback = this.callback;
        saveCallback.fragment.adapter.notifyDataSetChanged();
        saveCallback.fragment.songListView.clearChoices();
    }
}
