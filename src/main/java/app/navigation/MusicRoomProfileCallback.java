/*
 * Receives the musicroom profile response requested by FragmentNavigator.openBoardDetailFragment
 * and hides the shared progress dialog on either outcome. On success it posts a
 * MusicRoomProfileRunnable that opens the board detail screen.
 */
package app.navigation;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ProgressDialogFragment;
import app.image.ErrorToaster;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomProfileDto;

public final class MusicRoomProfileCallback extends ApiCallback<MusicRoomProfileDto> {
    /**
     * Passed through unchanged into the board detail Bundle.
     */
    public final long aroundId;
    public final FragmentActivity activity;

    public MusicRoomProfileCallback(FragmentActivity activity, long aroundId) {
        this.aroundId = aroundId;
        this.activity = activity;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.isAccessBlocked(errorMessage);
    }

    @Override
    public void onSuccess(MusicRoomProfileDto musicRoomProfileDto) {
        ProgressDialogFragment.getInstance().hide();
        // new Handler() uses the Looper of the thread running onSuccess, so the fragment request
        // runs in a later message.
        new Handler().post(new MusicRoomProfileRunnable(this, musicRoomProfileDto));
    }
}
