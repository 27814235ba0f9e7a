package app.urlscheme;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;

/**
 * Opens a music room album's detail from a scheme link, after the room's album list was pushed.
 */
public final class MusicRoomAlbumOpenRunnable implements Runnable {
    public final FragmentActivity activity;
    public final long mraId;

    public MusicRoomAlbumOpenRunnable(FragmentActivity activity, long mraId) {
        this.activity = activity;
        this.mraId = mraId;
    }

    @Override
    public void run() {
        FragmentNavigator.openMusicRoomAlbumDetailFragment(activity, mraId, 0);
    }
}
