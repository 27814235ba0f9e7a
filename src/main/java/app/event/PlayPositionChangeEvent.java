package app.event;

/**
 * Posted when the playing position jumps (a new start, a reset to the beginning).
 */
public class PlayPositionChangeEvent {
}
