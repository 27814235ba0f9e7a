/*
 * Receives the track lookup started by TrackMoreClickListener and hides the progress dialog on
 * either outcome. On success it posts a ShowSongDialogRunnable to a new Handler, so the dialog
 * opens on a later loop pass; on error it only hides the progress.
 */
package app.playlist2;

import android.os.Handler;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.TrackDto;

import app.dialog.ProgressDialogFragment;

public final class TrackApiCallback extends ApiCallback<TrackDto> {

    public final TrackMoreClickListener listener;

    public TrackApiCallback(TrackMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(TrackDto dto) {
        ProgressDialogFragment.getInstance().hide();

        new Handler().post(new ShowSongDialogRunnable(this, dto));
    }

    @Override
    public void onError(ErrorMessage error) {
        ProgressDialogFragment.getInstance().hide();
    }
}
