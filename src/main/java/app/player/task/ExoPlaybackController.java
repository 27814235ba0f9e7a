/*
 * Wraps one ExoPlayer instance that plays a single progressive stream at a time. The constructor
 * builds the track selector, two bandwidth meters and the player, then calls init to build the
 * data source factory that prepare reads. prepare loads a URL paused; start, pause and stop toggle
 * play-when-ready and keep prevPauseAction, which isPaused relies on. When the player reports it
 * has ended while play was requested, onComplete runs completeAction, which reads the repeat type
 * and drives the PlaybackManager singleton to advance, replay or stop. Results reach the UI as
 * events posted on EventBusHolder.
 */
package app.player.task;

import android.net.Uri;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.kakao.music.MusicApplication;
import com.kakao.music.player.PlayerService;

import kotlin.jvm.internal.Intrinsics;

import app.account.PreferenceStore;
import app.event.DurationHolder;
import app.event.EventBusHolder;
import app.event.NotificationUpdateEvent;
import app.event.PlaybackCompleteEvent;
import app.event.PlayingPermission;
import app.event.PlaylistEndEvent;
import app.playlist.PlaylistManager;

public final class ExoPlaybackController {

    /**
     * Every state query and control call delegates to this player; setExoPlayer swaps it without
     * rebuilding the selector or meters.
     */
    public SimpleExoPlayer exoPlayer;

    public PlayerService playerService;
    public ExoTrackSelection.Factory trackSelectionFactory;
    public TrackSelector trackSelector;
    public MediaSource mediaSource;
    public BandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    public DefaultBandwidthMeter defaultBandwidthMeter;
    /**
     * Set true by prepare; within this class it is cleared only through setPreparing.
     */
    public boolean preparing;
    /**
     * True after pause, false after start or stop, so a user pause can be told apart from a player
     * that is simply not playing.
     */
    public boolean prevPauseAction;

    public ExoPlaybackController(PlayerService playerService) {
        // Two separate meter instances: this one is handed to the data source factory in init, the
        // next one to the player.
        this.defaultBandwidthMeter = new DefaultBandwidthMeter();
        this.bandwidthMeter = new DefaultBandwidthMeter();
        this.trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        this.trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        // The adaptive selection reads the bandwidth meter through the player.
        this.exoPlayer = new SimpleExoPlayer.Builder(MusicApplication.getInstance())
                .setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        // The notification, built on a background task, reads the player's state, which players
        // before 2.14 let pass.
        this.exoPlayer.setThrowsWhenUsingWrongThread(false);
        this.playerService = playerService;

        // init must run after defaultBandwidthMeter is set, because the factory captures that
        // meter; replacing the meter later has no effect until init runs again.
        init();
    }

    public final void addListener(Player.EventListener eventListener) {
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        exoPlayer.addListener(eventListener);
    }

    /**
     * Resets the player first through stopPlayingByPrepare, then branches on the repeat type;
     * every branch ends by posting PlaybackCompleteEvent, and the result is always true.
     */
    public final boolean completeAction() {
        PlaybackManager.getInstance().stopPlayingByPrepare();
        // Repeat types 2 and 3 keep playing; any other type stops after the last track.
        switch (PreferenceStore.getInstance().getRepeatType()) {
            default:
                // With 5 tracks and the current index at 4, 4 + 1 == 5, so the last track has
                // finished: the index is moved on, a user stop runs and the saved stop position is
                // cleared so the next start begins at 0. With the index at 2, playback continues
                // with the next song.
                if (PlaylistManager.getInstance().getCurrentIndex() + 1 == PlaylistManager.getInstance().getCurrentTrackListSize()) {
                    PlaybackManager.getInstance().moveToNextSong();
                    EventBusHolder.getInstance().post(new DurationHolder());
                    EventBusHolder.getInstance().post(new PlayingPermission(false));
                    PlaybackManager.getInstance().stopPlayingByUser();
                    PlaybackManager.getInstance().resetPlayPosition();
                    EventBusHolder.getInstance().post(new NotificationUpdateEvent());
                    EventBusHolder.getInstance().post(new PlaylistEndEvent());
                } else {
                    PlaybackManager.getInstance().startPlayingNextSong();
                }
                break;
            // Advances unconditionally, even past the last track; whatever happens at the end of
            // the list is left to PlaylistManager.
            case 2:
                PlaybackManager.getInstance().startPlayingNextSong();
                break;
            // Replays the same track: the saved stop position is cleared and playback restarts
            // without moving the index.
            case 3:
                PlaybackManager.getInstance().resetPlayPosition();
                PlaybackManager.getInstance().startPlaying();
                break;
        }

        EventBusHolder.getInstance().post(new PlaybackCompleteEvent());
        return true;
    }

    public final BandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }

    public final long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    public final DataSource.Factory getDataSourceFactory() {
        return dataSourceFactory;
    }

    public final DefaultBandwidthMeter getDefaultBandwidthMeter() {
        return defaultBandwidthMeter;
    }

    public final long getDuration() {
        return exoPlayer.getDuration();
    }

    public final SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public final MediaSource getMediaSource() {
        return mediaSource;
    }

    public final boolean getPlayWhenReady() {
        return exoPlayer.getPlayWhenReady();
    }

    public final int getPlaybackState() {
        return exoPlayer.getPlaybackState();
    }

    public final PlayerService getPlayerService() {
        return playerService;
    }

    public final boolean getPreparing() {
        return preparing;
    }

    public final boolean getPrevPauseAction() {
        return prevPauseAction;
    }

    public final ExoTrackSelection.Factory getTrackSelectionFactory() {
        return trackSelectionFactory;
    }

    public final TrackSelector getTrackSelector() {
        return trackSelector;
    }

    public final float getVolume() {
        return exoPlayer.getVolume();
    }

    /**
     * The factory uses a user agent built from the app context and the "StreamPlayer" label;
     * prepare reads this factory, so prepare depends on init having run.
     */
    public final void init() {
        this.dataSourceFactory =
                new DefaultDataSourceFactory(
                        MusicApplication.getInstance(),
                        Util.getUserAgent(MusicApplication.getInstance(), "StreamPlayer"),
                        defaultBandwidthMeter
                );
    }

    public final boolean isBuffering() {
        // Buffering counts only while play is requested; a paused player that is loading reports
        // false.
        return exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() == Player.STATE_BUFFERING;
    }

    public final boolean isPaused() {
        // 3 is Player.STATE_READY, so paused means pause was the last control call, media is
        // loaded and play is not requested; an idle, buffering or ended player reports false.
        return (prevPauseAction && !exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() == 3);
    }

    public final boolean isPlaying() {
        return exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() == Player.STATE_READY;
    }

    public final boolean onComplete() {
        // Returns false without side effects unless play was requested and the player has reached
        // STATE_ENDED.
        if (exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
            return completeAction();
        }
        return false;
    }

    public final void pause() {
        exoPlayer.setPlayWhenReady(false);
        prevPauseAction = true;
    }

    /**
     * Builds a progressive source over dataSourceFactory, keeps it in mediaSource and marks
     * preparing; play-when-ready is forced false so loading never starts audio until start is
     * called.
     */
    public final void prepare(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        MediaSource mdseAudSrc;
        mdseAudSrc =
                new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(url));
        mediaSource = mdseAudSrc;
        preparing = true;
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.prepare(mdseAudSrc);
    }

    public final void release() {
        exoPlayer.release();
    }

    public final void seekTo(long positionMs) {
        exoPlayer.seekTo(positionMs);
    }

    public final void setBandwidthMeter(BandwidthMeter bandwidthMeter) {
        // Kotlin's checkNotNullParameter throws on null, so these setters reject null while
        // setDataSourceFactory, setMediaSource and setPlayerService accept it.
        Intrinsics.checkNotNullParameter(bandwidthMeter, "<set-?>");
        this.bandwidthMeter = bandwidthMeter;
    }

    public final void setDataSourceFactory(DataSource.Factory dataSourceFactory) {
        // dataSourceFactory is read only by prepare, which passes it to
        // ProgressiveMediaSource.Factory.
        this.dataSourceFactory = dataSourceFactory;
    }

    public final void setDefaultBandwidthMeter(DefaultBandwidthMeter defaultBandwidthMeter) {
        Intrinsics.checkNotNullParameter(defaultBandwidthMeter, "<set-?>");
        this.defaultBandwidthMeter = defaultBandwidthMeter;
    }

    public final void setExoPlayer(SimpleExoPlayer exoPlayer) {
        Intrinsics.checkNotNullParameter(exoPlayer, "<set-?>");
        this.exoPlayer = exoPlayer;
    }

    public final void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public final void setPlayerService(PlayerService playerService) {
        this.playerService = playerService;
    }

    public final void setPreparing(boolean preparing) {
        this.preparing = preparing;
    }

    public final void setPrevPauseAction(boolean prevPauseAction) {
        this.prevPauseAction = prevPauseAction;
    }

    public final void setTrackSelectionFactory(ExoTrackSelection.Factory factory) {
        Intrinsics.checkNotNullParameter(factory, "<set-?>");
        this.trackSelectionFactory = factory;
    }

    public final void setTrackSelector(TrackSelector trackSelector) {
        Intrinsics.checkNotNullParameter(trackSelector, "<set-?>");
        this.trackSelector = trackSelector;
    }

    public final void setVolume(float volume) {
        exoPlayer.setVolume(volume);
    }

    public final void start() {
        // Clearing prevPauseAction makes isPaused report false from now on.
        exoPlayer.setPlayWhenReady(true);
        this.prevPauseAction = false;
    }

    public final void stop() {
        // stop(true) also resets the player's position and media, so prepare must run again before
        // the next start.
        exoPlayer.stop(true);
        this.prevPauseAction = false;
    }
}
