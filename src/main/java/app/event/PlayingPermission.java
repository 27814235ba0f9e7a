/*
 * Wraps the single final boolean isAllowPlaying set at construction.
 */
package app.event;

public class PlayingPermission {
    public final boolean isAllowPlaying;

    public PlayingPermission(boolean isAllowPlaying) {
        this.isAllowPlaying = isAllowPlaying;
    }
}
