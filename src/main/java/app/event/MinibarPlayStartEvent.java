package app.event;

/**
 * Posted when playback is started from the mini player.
 */
public class MinibarPlayStartEvent {
}
