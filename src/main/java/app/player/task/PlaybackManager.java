/*
 * Process-wide singleton that coordinates playback over one PlayerControl, supplied once through
 * initialize; every call that reaches the player checks it for null first. Starts are debounced: a
 * shared PlayRunnable is removed and reposted 200 ms later, so rapid next or previous presses
 * collapse into one start. User stops and restarts of a playing track post a FadeOutEvent and act
 * 300 ms later. The last user-stopped track id and position are kept so a later start can tell
 * whether it is resuming. UI updates go out as events on EventBusHolder.
 */
package app.player.task;

import android.os.Handler;
import android.os.Looper;

import com.kakao.music.MusicApplication;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ToastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import app.event.EventBusHolder;
import app.event.FadeOutEvent;
import app.event.PlaybackCompleteEvent;
import app.event.PlayerControllerUpdateEvent;
import app.event.PlayerFlags;
import app.event.PlayingStoppedEvent;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.playlist.PlaylistManager;

public final class PlaybackManager {

    /**
     * new Handler() binds to the looper of the thread that first calls getInstance, so that thread
     * must have a Looper or construction throws.
     */
    public final Handler handler;

    /**
     * Always starts at the current index; -1 means no index change.
     */
    private final class PlayRunnable implements Runnable {

        public void run() {
            startPlaying(-1);
        }
    }

    public final PlayRunnable playRunnable;

    public PlayerControl player;

    /**
     * initialize keeps only the first player given; release installs a fresh false flag so the
     * next initialize is accepted again.
     */
    public AtomicBoolean initialized;

    public boolean useStopAction;

    /**
     * Recorded on a user stop and compared with the current track id by isPrevStoppedSong and
     * isPrevStoppedRemoteSong; resetPlayPosition zeroes both.
     */
    public long prevStoppedTrackId;

    public long prevStopPosition;

    public long remotePlayPosition;

    public boolean fadeOut;

    /**
     * volatile together with the double-checked lock in getInstance yields a single instance
     * across threads.
     */
    public static volatile PlaybackManager instance;

    public PlaybackManager()
    {
        useStopAction = true;
        fadeOut = false;
        initialized = new AtomicBoolean(false);
        handler = new Handler();
        playRunnable = new PlayRunnable();
    }

    public static PlaybackManager getInstance() {
        if (instance == null) {
            synchronized(app.player.task.PlaybackManager.class) {
                if (instance == null) {
                    instance = new app.player.task.PlaybackManager();
                }
            }
        }

        return instance;
    }

    public final void stopPlaying(boolean isUserAction) {
        try {
            // Dropping a queued start first means a pending debounced start cannot run after this
            // stop.
            handler.removeCallbacks(playRunnable);
            Logger2.error("#### stopPlaying isUserAction : " + isUserAction);
            // A non-user stop resets the player immediately, with no fade-out and no saved
            // position.
            if (!isUserAction) {
                if (player == null) {
                    return;
                }

                player.playerReset();
                return;
            }

            // A stop at 42000 ms saves 42000; a stop at 0 keeps whatever position was saved
            // before.
            if (getCurrentPosition() != 0L) {
                prevStopPosition = getCurrentPosition();
            }

            if (PlaylistManager.getInstance().getCurrentTrackDto() != null) {
                prevStoppedTrackId = PlaylistManager.getInstance().getCurrentTrackId();
            }

            EventBusHolder.getInstance().post(new FadeOutEvent());
            // Stop once the fade-out has had time to run.
            (new Handler(Looper.getMainLooper())).postDelayed( new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        PlaybackManager.getInstance().setFadeOut(false);
                        player.stopPlaying();
                    }
                }
            }, 300L);
        } catch (Exception e) {
            // Any exception is logged and swallowed, so callers never see a failed stop.
            Logger2.error(e);
        }
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }

        return 0L;
    }

    public long getDuration() {
        if (player != null) {
            Logger2.error("getDuration " + player.getDuration());
            return player.getDuration();
        }

        return 0L;
    }

    public long getPrevStopPosition() {
        return prevStopPosition;
    }

    public long getRemotePlayPosistion() {
        return remotePlayPosition;
    }

    public void initialize(PlayerControl player) {
        // getAndSet makes every later call a no-op, even with a different player, until release.
        if (!initialized.getAndSet(true)) {
            this.player = player;
        }
    }

    public boolean isBuffering() {
        return player != null ? player.isBuffering() : false;
    }

    public boolean isFadeOut() {
        return fadeOut;
    }

    public boolean isInit() {
        return initialized.get();
    }

    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    public boolean isPrevStoppedRemoteSong() {
        // Compares only track ids, while isPrevStoppedSong also needs a nonzero position: with the
        // same track and a saved position of 0 this returns true and isPrevStoppedSong false.
        return prevStoppedTrackId == PlaylistManager.getInstance().getCurrentTrackId();
    }

    public boolean isPrevStoppedSong() {
        return prevStopPosition != 0L && prevStoppedTrackId == PlaylistManager.getInstance().getCurrentTrackId();
    }

    public boolean isUseStopAction() {
        return useStopAction;
    }

    public void moveToNextSong() {
        PlaylistManager.getInstance().moveToNextTrack();
        EventBusHolder.getInstance().post(new PlaybackCompleteEvent());
    }

    public void pausePlaying() {
        if (player != null) {
            player.pausePlaying();
        }
    }

    public void release() {
        initialized = new AtomicBoolean(false);
        player = null;
    }

    public void resetPlayPosition() {
        prevStoppedTrackId = 0L;
        prevStopPosition = 0L;
    }

    public void resetRemotePlayPosistion() {
        remotePlayPosition = 0L;
    }

    /**
     * When the current track is the stopped one, the saved resume point follows the seek.
     */
    public void seekTo(long pos) {
        if (player != null) {
            if (isPrevStoppedSong()) {
                prevStopPosition = pos;
                player.seekTo(pos);
            } else {
                player.seekTo(pos);
            }
        }
    }

    public void setFadeOut(boolean fadeOut) {
        this.fadeOut = fadeOut;
    }

    public void setPrevStopPosition(long prevStopPosition) {
        this.prevStopPosition = prevStopPosition;
    }

    public void setPrevStoppedRemoteSong(long trackId) {
        prevStoppedTrackId = trackId;
    }

    public void setRemotePlayPosistion(long pos) {
        remotePlayPosition = pos;
    }

    public void startPlaying() {
        startPlaying(-1);
    }

    public void startPlayingNextSong() {
        startPlayingNextSong(200);
    }

    public void startPlayingPrevSong() {
        SessionState.getInstance().setSeekBarProgress(0L);
        // More than 10000 ms in, the current track restarts: at 12000 ms it seeks to 0, at 8000 ms
        // it moves to the previous track and schedules the debounced start.
        if (getCurrentPosition() > 10000L) {
            seekTo(0L);
            EventBusHolder.getInstance().post(new PlayerControllerUpdateEvent());
        } else {
            PlaylistManager.getInstance().moveToPrevTrack();
            EventBusHolder.getInstance().post(new PlaybackCompleteEvent());
            handler.removeCallbacks(playRunnable);
            handler.postDelayed(playRunnable, 200L);
        }
    }

    public void startPlayingToHandler() {
        // Debounced start: a call within 200 ms of the previous one replaces it.
        handler.removeCallbacks(playRunnable);
        handler.postDelayed(playRunnable, 200L);
    }

    public void startPlayingToHandlerRemove() {
        handler.removeCallbacks(playRunnable);
    }

    public void startSeekBarUpdate() {
        PlayerFlags playerFlags = new PlayerFlags();
        playerFlags.isStart = true;
        EventBusHolder.getInstance().post(playerFlags);
    }

    public void stopPlayingByPrepare() {
        stopPlaying(false);
    }

    public void stopPlayingByUser() {
        // useStopAction is set before the stop runs, and startPlaying sets it back to false.
        useStopAction = true;
        stopPlaying(true);
        EventBusHolder.getInstance().post(new PlayingStoppedEvent());
    }

    public void stopSeekBarUpdate() {
        PlayerFlags playerFlags = new PlayerFlags();
        playerFlags.isStart = false;
        EventBusHolder.getInstance().post(playerFlags);
    }

    public void startPlaying(final int index) {
        // An empty playlist only shows a toast; nothing is started.
        if (PlaylistManager.getInstance().getCurrentTrackListSize() == 0) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), "재생목록에 곡이 없습니다.");
        } else {
            EventBusHolder.getInstance().post(new PlaybackCompleteEvent());
            // A negative index keeps the current track; 0 or more moves there first.
            if (index >= 0) PlaylistManager.getInstance().moveToTrack(index);

            if (player == null) {
                // With no player yet, playback is started through the service.
                CommonUtils.startPlayOverService(MusicApplication.getInstance());
            } else {
                useStopAction = false;
                // If neither the local player nor the cast player is playing, playback starts at
                // once; otherwise the current audio is faded out first.
                if (!this.isPlaying() && !CastPlayerHelper.Companion.getInstance().isPlaying()) {
                    player.startPlaying();
                } else {
                    EventBusHolder.getInstance().post(new FadeOutEvent());
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (player != null) {
                                PlaybackManager.getInstance().setFadeOut(false);
                                // After the fade the player is reset and saved positions are
                                // cleared, so the new start begins from 0.
                                stopPlayingByPrepare();
                                resetPlayPosition();
                                resetRemotePlayPosistion();
                                player.startPlaying();
                            }
                        }
                    }, 300L);
                }
            }
        }
    }

    /**
     * The delay is passed to postDelayed, which takes milliseconds; the no-argument overload
     * passes 200.
     */
    public void startPlayingNextSong(int delaySec) {
        SessionState.getInstance().setSeekBarProgress(0L);
        PlaylistManager.getInstance().moveToNextTrack();
        EventBusHolder.getInstance().post(new PlaybackCompleteEvent());
        handler.removeCallbacks(playRunnable);
        handler.postDelayed(playRunnable, delaySec);
    }
}
