/*
 * Handles YouTube player initialization for a VideoDialogFragment. On success it hands the player
 * to the dialog, loads the video and attaches a fullscreen listener. Failure is only logged,
 * leaving the dialog's youtubePlayer unset.
 */
package app.navigation;

import com.google.android.youtube.player.YouTubePlayer;

import com.google.android.youtube.player.YouTubeInitializationResult;

public final class YoutubeInitListener implements YouTubePlayer.OnInitializedListener {
    public final VideoDialogFragment dialog;
    public final String videoId;

    public YoutubeInitListener(VideoDialogFragment dialog, String videoId) {
        this.dialog = dialog;
        this.videoId = videoId;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.dialog.youtubePlayer = player;

        // A resumeTimeMillis of 0 starts at the beginning; any other value starts there, so 45000
        // starts 45 seconds in.
        if (0 != dialog.resumeTimeMillis) {
            player.loadVideo(this.videoId, dialog.resumeTimeMillis);
        } else {
            player.loadVideo(this.videoId);
        }

        player.setOnFullscreenListener(new YoutubeFullscreenListener());
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Logger2.error("onInitializationFailure : " + result.toString());
    }

}
