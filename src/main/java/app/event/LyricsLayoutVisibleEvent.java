package app.event;

/**
 * Asks the lyrics panel to show its background (the player's colours are ready).
 */
public class LyricsLayoutVisibleEvent {
}
