/*
 * Wraps the single final boolean isFreeTrack set at construction.
 */
package app.event;

public class FreeTrackFlag {
    public final boolean isFreeTrack;

    public FreeTrackFlag(boolean isFreeTrack) {
        this.isFreeTrack = isFreeTrack;
    }
}
