/*
 * Finishes a request whose only UI work is closing the shared progress dialog. Success just hides
 * it, while an error first logs the message through Logger2 and then hides it.
 */
package app.account;

import com.kakao.music.AbstractActivity;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import app.navigation.Logger2;
import app.dialog.ProgressDialogFragment;

public final class HideDialogCallback extends ApiCallback<MessageDto> {
    public HideDialogCallback(AbstractActivity aa) {
        super(aa);
    }

    @Override
    public void onSuccess(MessageDto dto) {
        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
        ProgressDialogFragment.getInstance().hide();
    }
}
