package app.event;

/**
 * Posted when the user stops playback (PlaybackManager.stopPlayingByUser).
 */
public class PlayingStoppedEvent {
}
