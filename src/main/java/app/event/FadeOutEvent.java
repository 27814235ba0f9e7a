package app.event;

/**
 * Asks the player to fade the volume out before it stops or switches tracks (PlaybackManager posts
 * it 300 ms ahead of the stop).
 */
public class FadeOutEvent {
}
