/*
 * Finishes a playlist-clean setting request. On success it writes the inverse of cleanFlag to
 * PreferenceStore and hides the shared progress dialog. On error it logs the message and hides the
 * dialog without touching the preference.
 */
package app.account;

import app.navigation.Logger2;
import com.kakao.music.AbstractActivity;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import app.dialog.ProgressDialogFragment;

public final class PlayListCleanCallback extends ApiCallback<MessageDto> {
    public final boolean cleanFlag;

    public PlayListCleanCallback(AbstractActivity aa, boolean clean) {
        super(aa);
        cleanFlag = clean;
    }

    @Override
    public void onSuccess(MessageDto dto) {
        // Stores !cleanFlag, so a callback built with true records false, and one built with false
        // records true.
        PreferenceStore.getInstance().setPlayListClean(!cleanFlag);
        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
        ProgressDialogFragment.getInstance().hide();
    }
}
