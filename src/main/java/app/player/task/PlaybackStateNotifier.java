/*
 * Action that reports a playback-state change, with a null state, to the controller callback it is
 * given.
 */
package app.player.task;

import android.support.v4.media.session.MediaControllerCompat;

public final class PlaybackStateNotifier implements MediaBrowserHelper.Action {
    
    @Override
    public void perform(MediaControllerCompat.Callback callback) {
        callback.onPlaybackStateChanged(null);
    }
}
