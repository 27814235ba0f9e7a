/*
 * Keeps a SeekBar in step with playback and turns user drags into seeks. Two Handler loops run
 * while playback or buffering goes on: one moves the bar to the current position every 300 ms, and
 * the other logs the position every second. Buffering arrives as a percentage from the media
 * player or the downloader, and useMediaPlayerProgress picks which one drives the secondary
 * progress. Bar values are in milliseconds, and trackLengthInSeconds is a rounded copy used to
 * scale percentages.
 */
package app.player.task;

import android.os.Handler;
import android.widget.SeekBar;

import com.kakao.music.cast.CastPlayerHelper;

import app.event.EmptyMarkerSigma;
import app.event.EventBusHolder;
import app.event.PlaybackStateEvent;
import app.event.PlayerControllerUpdateEvent;
import app.event.SeekStopEvent;
import app.navigation.Logger2;
import app.navigation.SessionState;

public class SeekBarController implements SeekBar.OnSeekBarChangeListener {
    /**
     * These are the last percentages from each buffering source, kept so that initializeSeekBar
     * can reapply the selected one to a new length.
     */
    public int mediaPlayerSecondaryProgress = 0;
    /**
     * This is true while the latest progress change came from the user. The update loop leaves the
     * bar alone meanwhile, so it does not fight the drag.
     */
    public boolean userSeeking;
    /**
     * Null means no bar is attached, and every bar update is then skipped.
     */
    public volatile SeekBar seekBar = null;
    public int trackLengthInSeconds = 0;
    public long trackLengthInMilliSeconds = 0;
    public int bufferingProgressInMillis = 0;
    public int seekProgress = 0;
    public boolean useMediaPlayerProgress = true;
    public int downloaderSecondaryProgress = 0;
    public final SeekBarUpdateRunnable seekBarUpdatingRunnable = new SeekBarUpdateRunnable();
    /**
     * A Handler built with no argument binds to the Looper of the constructing thread, so both
     * loops run on that thread.
     */
    public final Handler seekBarHandler = new Handler();
    public final Handler playerControllerHandler = new Handler();
    public final PlayerControllerUpdateRunnable playerControllerUpdatingRunnable = new PlayerControllerUpdateRunnable();

    /**
     * This loop only logs the local position and reschedules itself each second while local
     * playback is playing or buffering. It ends by not rescheduling.
     */
    final class PlayerControllerUpdateRunnable implements Runnable {
        @Override // java.lang.Runnable
        public final void run() {
            if (!PlaybackManager.getInstance().isPlaying() && !PlaybackManager.getInstance().isBuffering()) {
                return;
            }
            Logger2.verbose("playerControllerUpdatingRunnable : " + PlaybackManager.getInstance().getCurrentPosition());
            SeekBarController.this.playerControllerHandler.postDelayed(SeekBarController.this.playerControllerUpdatingRunnable, 1000L);
        }
    }

    // Updates the seek bar from the playback position and reschedules itself while playing or buffering
    final class SeekBarUpdateRunnable implements Runnable {
        @Override // java.lang.Runnable
        public final void run() {
            EventBusHolder.getInstance().post(new EmptyMarkerSigma());
            if (SeekBarController.this.seekBar != null && !SeekBarController.this.userSeeking) {
                int currentPosition = (int) PlaybackManager.getInstance().getCurrentPosition();
                // Positions past the known length are not applied. A length of 0 means no track is
                // set up yet, so the bar is initialized from the player's duration instead.
                if (SeekBarController.this.trackLengthInMilliSeconds != 0 && currentPosition <= SeekBarController.this.trackLengthInMilliSeconds) {
                    SeekBarController.this.seekBar.setProgress(currentPosition);
                    SessionState.getInstance().setSeekBarProgress(currentPosition);
                }
                if (SeekBarController.this.trackLengthInMilliSeconds == 0) {
                    SeekBarController.this.initializeSeekBar((int) PlaybackManager.getInstance().getDuration());
                }
            }
            if (PlaybackManager.getInstance().isPlaying() || PlaybackManager.getInstance().isBuffering() || CastPlayerHelper.Companion.getInstance().isPlaying() || CastPlayerHelper.Companion.getInstance().isBuffering()) {
                SeekBarController.this.seekBarHandler.postDelayed(SeekBarController.this.seekBarUpdatingRunnable, 300L);
            } else {
                SeekBarController.this.stopSeekBarUpdatingRunnable();
            }
        }
    }

    public void initializeSeekBar(int i) {
        Logger2.error("#### initializeSeekBar : ");
        SessionState.getInstance().setSeekBarProgress(0L);
        this.trackLengthInMilliSeconds = i;
        this.trackLengthInSeconds = i / 1000;
        // This rounds to whole seconds: 213600 ms gives 213, plus 1 because 600 is at least 500,
        // so 214.
        if (i % 1000 >= 500) {
            this.trackLengthInSeconds++;
        }
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setSecondaryProgress(0);
            seekBar.setMax(i);
            seekBar.setOnSeekBarChangeListener(this);
        }
        this.bufferingProgressInMillis = 0;
        // If both cached percentages are 0, nothing has been reported yet, so the secondary
        // progress stays at the 0 set above.
        if (this.mediaPlayerSecondaryProgress != 0 || this.downloaderSecondaryProgress != 0) {
            if (this.useMediaPlayerProgress) {
                setSecondaryProgress(this.mediaPlayerSecondaryProgress);
            } else {
                setSecondaryProgress(this.downloaderSecondaryProgress);
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls arrive with fromUser false and so clear the seeking flag.
        this.userSeeking = fromUser;
        if (fromUser) {
            this.seekProgress = progress;
            // The event carries whole seconds, so a drag to 95400 ms sends 95.
            EventBusHolder.getInstance().post(new PlaybackStateEvent(true, progress / 1000));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        EventBusHolder.getInstance().post(new PlaybackStateEvent(true, 0));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.userSeeking = false;
        SessionState.getInstance().setSeekBarProgress(this.seekProgress);
        EventBusHolder.getInstance().post(new SeekStopEvent());
        // Remote playback seeks on the cast device, and the local state events below are not
        // posted.
        if (CastPlayerHelper.Companion.getInstance().getPlayLocation() == CastPlayerHelper.PlaybackLocation.REMOTE) {
            CastPlayerHelper.Companion.getInstance().seekRemoteMedia(this.seekProgress, 0);
            return;
        }
        PlaybackManager.getInstance().seekTo(this.seekProgress);
        EventBusHolder.getInstance().post(new PlaybackStateEvent(false, 0));
        EventBusHolder.getInstance().post(new PlayerControllerUpdateEvent());
    }

    public void seekBarProgressInit() {
        if (this.seekBar == null) {
            return;
        }
        this.seekBar.setProgress(0);
        this.seekBar.setSecondaryProgress(0);
        // Zeroing the length makes the next update tick re-initialize the bar from the player's
        // duration.
        this.trackLengthInMilliSeconds = 0L;
    }

    public void setSecondaryProgress(int i) {
        // This converts a percentage to milliseconds of the rounded length: 50 percent of 214
        // seconds gives 107000. A repeated 100 percent is skipped once the full length is already
        // shown.
        if (i != 100 || this.bufferingProgressInMillis != this.trackLengthInSeconds * 1000) {
            this.bufferingProgressInMillis = (int) ((i / 100.0f) * this.trackLengthInSeconds * 1000.0f);
            if (this.seekBar != null) {
                this.seekBar.setSecondaryProgress(this.bufferingProgressInMillis);
            }
        }
    }

    public void setSecondaryProgressValueByDownloader(int i) {
        this.downloaderSecondaryProgress = i;
        if (!this.useMediaPlayerProgress) {
            setSecondaryProgress(i);
        }
    }

    public void setSecondaryProgressValueByMediaPlayer(int i) {
        this.mediaPlayerSecondaryProgress = i;
        if (this.useMediaPlayerProgress) {
            setSecondaryProgress(i);
        }
    }

    public void setSeekBar(SeekBar seekBar) {
        if (seekBar == null) {
            return;
        }
        if (this.seekBar != null) {
            this.seekBar = null;
        }
        this.seekBar = seekBar;
        // When playing, the bar is first set from the player's duration. The next call reapplies
        // the rounded seconds times 1000, so a 213600 ms duration ends with a max of 214000.
        if (PlaybackManager.getInstance().isPlaying()) {
            initializeSeekBar((int) PlaybackManager.getInstance().getDuration());
        }
        initializeSeekBar(this.trackLengthInSeconds * 1000);
    }

    public void setUseMediaPlayerProgress(boolean useMediaPlayerProgress) {
        this.useMediaPlayerProgress = useMediaPlayerProgress;
    }

    public void startSeekBarUpdatingRunnable() {
        Logger2.warn("탐색 막대 갱신 Runnable을 시작합니다.");
        this.seekBarHandler.post(this.seekBarUpdatingRunnable);
        // Removing before posting keeps a single controller loop even if this method is called
        // again while a run is pending.
        this.playerControllerHandler.removeCallbacks(this.playerControllerUpdatingRunnable);
        this.playerControllerHandler.post(this.playerControllerUpdatingRunnable);
    }

    public void stopSeekBarUpdatingRunnable() {
        Logger2.warn("탐색 막대 갱신 Runnable이 종료됩니다.");
        // Only the seek bar loop is removed here. The controller loop ends by itself once local
        // playback neither plays nor buffers.
        this.seekBarHandler.removeCallbacks(this.seekBarUpdatingRunnable);
    }
}
