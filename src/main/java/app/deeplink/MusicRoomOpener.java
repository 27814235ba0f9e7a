/*
 * Runnable that UriAction.openMusicRoomLater posts to the main looper; when run, it opens the
 * given music room in the current activity.
 */
package app.deeplink;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicApplication;

import app.navigation.FragmentNavigator;

public final class MusicRoomOpener implements Runnable {
    public final UriAction action;
    public final long musicRoomId;

    public MusicRoomOpener(UriAction action, long musicRoomId) {
        this.action = action;
        this.musicRoomId = musicRoomId;
    }

    @Override
    public void run() {
        FragmentNavigator.openMusicRoom((FragmentActivity) MusicApplication.getCurrentActivity(), musicRoomId, 0);
    }
}
