/*
 * Runnable that, when run, opens the BGM detail screen in the current activity for the stored
 * btId, passing on whether playback should start as the screen opens.
 */
package app.deeplink;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicApplication;

import app.navigation.FragmentNavigator;

public final class BgmDetailOpener implements Runnable{
    public final long btId;
    public final boolean playOnOpen;

    public BgmDetailOpener(SkinEntryAction skinEntryAction, long btId, boolean playOnOpen) {
        this.btId = btId;
        this.playOnOpen = playOnOpen;
    }

    @Override
    public void run() {
        FragmentNavigator.openBgmDetailFragmentWithPlay((FragmentActivity) MusicApplication.getCurrentActivity(), btId, playOnOpen);
    }
}
