package app.urlscheme;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;

/**
 * Opens a music room from a scheme link once the main thread is free.
 */
public final class MusicRoomOpenRunnable implements Runnable {
    public final FragmentActivity activity;
    public final long mrId;

    public MusicRoomOpenRunnable(FragmentActivity activity, long mrId) {
        this.activity = activity;
        this.mrId = mrId;
    }

    @Override
    public void run() {
        FragmentNavigator.openMusicRoom(activity, mrId, 0);
    }
}
