package app.event;

/**
 * Posted when the user closes the lyrics panel.
 */
public class LyricsClosedEvent {
}
