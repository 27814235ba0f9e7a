/*
 * Operations PlaybackManager calls on whichever player backs it; the manager null-checks the
 * player before delegating.
 */
package app.player.task;

public interface PlayerControl {
    void stopPlaying();

    void startPlaying();

    void pausePlaying();

    void seekTo(long pos);

    void playerReset();

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    boolean isBuffering();
}
