/*
 * Opens the song dialog for a fetched track and picks its mode from the adapter that started the
 * request; TrackApiCallback posts it after a successful lookup.
 */
package app.playlist2;

import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.store.SongDialogFragment;

import text2.StringUtils;

public final class ShowSongDialogRunnable implements Runnable {

    public final TrackApiCallback callback;
    public final TrackDto trackDto;

    public ShowSongDialogRunnable(TrackApiCallback callback, TrackDto trackDto) {
        this.callback = callback;
        this.trackDto = trackDto;
    }

    @Override
    public void run() {

        // Playlist type 1 whose mrId equals the user's own gets PLAYLIST_MY; any other type or
        // owner gets PLAYLIST_DEFAULT.
        if (this.callback.listener.adapter.playlistType == 1
                && this.callback.listener.adapter.mrId == StringUtils.getMyMrId()) {

            SongDialogFragment.showDialog(
                    this.callback.listener.adapter.parent.getFragmentManager(),
                    trackDto, SongDialogFragment.TrackType.PLAYLIST_MY);

        } else {

            SongDialogFragment.showDialog(
                    this.callback.listener.adapter.parent.getFragmentManager(),
                    trackDto, SongDialogFragment.TrackType.PLAYLIST_DEFAULT);

        }
    }
}
