package app.event;

/**
 * Posted when playback stops after the last track of the queue (repeat off).
 */
public class PlaylistEndEvent {
}
