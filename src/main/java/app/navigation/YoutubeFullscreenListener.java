/*
 * Records each fullscreen change reported by the YouTube player into the shared SessionState
 * singleton.
 */
package app.navigation;

import com.google.android.youtube.player.YouTubePlayer;

public final class YoutubeFullscreenListener implements YouTubePlayer.OnFullscreenListener {

    public YoutubeFullscreenListener() {

    }

    @Override
    public void onFullscreen(boolean fullSize) {
        SessionState.getInstance().setYoutubeFullscreenMode(fullSize);
    }

}
