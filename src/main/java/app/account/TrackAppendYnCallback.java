package app.account;

import com.kakao.music.AbstractActivity;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import app.navigation.Logger2;
import app.dialog.ProgressDialogFragment;

/**
 * Answer to the "clear the play list on [listen]" switch. The server keeps it as "track append"
 * (Y = append to the list), the opposite of the switch, so appendYn false stores clean = true.
 * The local setting changes only after the server accepts it.
 */
public final class TrackAppendYnCallback extends ApiCallback<MessageDto> {
    public final boolean appendYn;

    public TrackAppendYnCallback(AbstractActivity activity, boolean appendYn) {
        super(activity);
        this.appendYn = appendYn;
    }

    @Override
    public void onSuccess(MessageDto dto) {
        PreferenceStore.getInstance().setPlayListClean(!appendYn);
        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
        ProgressDialogFragment.getInstance().hide();
    }
}
