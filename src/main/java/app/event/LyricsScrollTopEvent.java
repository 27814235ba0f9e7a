package app.event;

/**
 * Asks the lyrics panel to scroll back to the first line (the track restarted).
 */
public class LyricsScrollTopEvent {
}
