/*
 * Immutable pair of a start flag and an int position, stored as given.
 */
package app.event;

public class PlaybackStateEvent {
    public final boolean isStart;
    public final int position;

    public PlaybackStateEvent(boolean isStart, int position) {
        this.isStart = isStart;
        this.position = position;
    }
}
