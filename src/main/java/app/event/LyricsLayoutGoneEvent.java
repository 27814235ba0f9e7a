package app.event;

/**
 * Asks the lyrics panel to hide its background.
 */
public class LyricsLayoutGoneEvent {
}
