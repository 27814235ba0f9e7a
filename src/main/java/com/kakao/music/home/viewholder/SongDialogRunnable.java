/*
 * Opens the song dialog for one track through the fragment manager of the fragment that owns the
 * list, reaching it through the listener's adapter and that adapter's holder;
 * SongMoreClickListener schedules it after a short delay.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.store.SongDialogFragment;

public final class SongDialogRunnable implements Runnable {
    public final SongMoreClickListener listener;

    public SongDialogRunnable(SongMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        SongMoreClickListener songMoreClickListener = this.listener;
        SongDialogFragment.showDialog(songMoreClickListener.adapter.holder.getParentFragment().getFragmentManager(), songMoreClickListener.track);
    }
}
