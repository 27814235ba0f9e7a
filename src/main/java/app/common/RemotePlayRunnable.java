package app.common;

import com.kakao.music.cast.CastPlayerHelper;

import app.navigation.Logger2;
import app.player.task.PlaybackManager;

/**
 * Loads a resolved stream URL on the cast device, from the position kept for the remote player.
 * Posted to the main thread by StreamPreparer while playback is remote; origin tells who posted
 * it (for the log only).
 */
public final class RemotePlayRunnable implements Runnable {

    public final boolean autoplay;
    public final int origin;
    public final String url;

    public RemotePlayRunnable(boolean autoplay, int origin, String url) {
        this.autoplay = autoplay;
        this.origin = origin;
        this.url = url;
    }

    @Override
    public void run() {
        Logger2.e("remote play (" + origin + ") autoplay : " + autoplay);
        CastPlayerHelper.Companion.getInstance().loadRemoteMedia(url, PlaybackManager.getInstance().getRemotePlayPosistion(), autoplay);
    }
}
