/*
 * Runs one of two player service actions, chosen by an integer code fixed at construction.
 */
package app.player.task;

import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.player.PlayerService;

public final class PlayerServiceActionTask implements Runnable {
    public final int actionType;
    public final PlayerService service;

    public PlayerServiceActionTask(PlayerService playerService, int actionType) {
        this.actionType = actionType;
        this.service = playerService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 refreshes the notification, and every other value, such as 1 or -1, takes the
        // stop path.
        switch (this.actionType) {
            case 0:
                Object refreshLock = PlayerService.UPDATE_PLAYBACK_STATE_LOCK;
                this.service.updateNotification();
                return;
            default:
                PlayerService playerService = this.service;
                Object stopLock = PlayerService.UPDATE_PLAYBACK_STATE_LOCK;
                // The stop happens only while playback is active locally or on the cast device;
                // otherwise the task does nothing.
                if (PlaybackManager.getInstance().isPlaying() || CastPlayerHelper.Companion.getInstance().isPlaying()) {
                    PlaybackManager.getInstance().stopPlayingByPrepare();
                    // The play-log flag is false only when both isPrevStoppedSong() and
                    // isPrevStoppedRemoteSong() return true.
                    playerService.playLogger.playLogStart(!PlaybackManager.getInstance().isPrevStoppedSong() || !PlaybackManager.getInstance().isPrevStoppedRemoteSong());
                    return;
                }
                return;
        }
    }
}
