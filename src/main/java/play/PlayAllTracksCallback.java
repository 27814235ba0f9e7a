/*
 * On success the my-album tracks are turned into a TrackDto list and handed to TrackListManager
 * together with the stored fragment, which inserts them and starts playback. On error the server
 * message is shown as a toast. Both paths hide the shared progress dialog first.
 */
package play;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MyAlbumTrackDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.myalbum.MyAlbumListFragment;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.image.ErrorToaster;
import app.playlist.TrackListManager;

/**
 * Plays every track of a my-album list once its tracks arrive; the progress dialog shown before
 * the request is hidden either way.
 */
public final class PlayAllTracksCallback extends ApiCallback<List<MyAlbumTrackDto>> {
    public final MyAlbumListFragment fragment;

    public PlayAllTracksCallback(MyAlbumListFragment fragment, BaseFragment owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<MyAlbumTrackDto> list) {
        ProgressDialogFragment.getInstance().hide();
        // The copy compiles because each MyAlbumTrackDto is a TrackDto; the new ArrayList is the
        // list TrackListManager receives.
        ArrayList<TrackDto> tracks = new ArrayList<>(list);
        TrackListManager.insertTrackStreamingBulkWithPlay(fragment, tracks, true);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.showToast(errorMessage.getMessage());
    }
}
