/*
 * Handles a row's more button: it shows the progress dialog and requests the full track by id.
 * TrackApiCallback then hides the progress and opens the song dialog. Each bound row gets its own
 * instance holding that row's track.
 */
package app.playlist2;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.TrackDto;

import app.dialog.ProgressDialogFragment;

public final class TrackMoreClickListener implements View.OnClickListener {

    public final TrackListAdapter adapter;
    public final TrackDto trackDto;

    public TrackMoreClickListener(TrackListAdapter adapter, TrackDto trackDto) {
        this.adapter = adapter;
        this.trackDto = trackDto;
    }

    @Override
    public void onClick(View v) {
        ProgressDialogFragment.getInstance().show(adapter.parent.getFragmentManager());
        ApiClient.API().track(trackDto.getTrackId()).enqueue(new TrackApiCallback(this));
    }
}
