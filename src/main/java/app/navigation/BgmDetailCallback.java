/*
 * Completes the BGM detail fetch started by FragmentNavigator.openBgmDetailFragment. It holds
 * every navigation argument until the response arrives and hides the shared progress dialog on
 * either outcome. On success it posts a BgmDetailRunnable, which builds the fragment request.
 */
package app.navigation;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ProgressDialogFragment;
import app.image.ErrorToaster;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;

public final class BgmDetailCallback extends ApiCallback<BgmTrackDto> {
    /**
     * Holds the musicroomAlbumId argument of the full openBgmDetailFragment overload; the shorter
     * overloads pass 0.
     */
    public final long aroundId;
    public final FragmentActivity activity;
    public final long bgmTrackId;
    public final boolean fromCommentButton;
    public final boolean autoPlay;
    public final String impressionId;
    public final int adapterPosition;

    public BgmDetailCallback(FragmentActivity fragmentActivity, long bgmTrackId, String impressionId, boolean fromCommentButton, int adapterPosition, boolean autoPlay, long aroundId) {
        this.bgmTrackId = bgmTrackId;
        this.impressionId = impressionId;
        this.fromCommentButton = fromCommentButton;
        this.adapterPosition = adapterPosition;
        this.aroundId = aroundId;
        this.activity = fragmentActivity;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.isAccessBlocked(errorMessage);
    }

    @Override
    public void onSuccess(BgmTrackDto bgmTrackDto) {
        ProgressDialogFragment.getInstance().hide();
        // new Handler() binds to the Looper of the thread running onSuccess, so navigation runs in
        // a later message, after the dialog is hidden.
        new Handler().post(new BgmDetailRunnable(this, bgmTrackDto));
    }
}
