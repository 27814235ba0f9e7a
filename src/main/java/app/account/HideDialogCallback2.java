/*
 * Callback for MessageDto requests that hides the shared progress dialog when the request ends, on
 * success or failure. Failures are also logged, and the response body goes unused.
 */
package app.account;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.navigation.Logger2;

public final class HideDialogCallback2 extends ApiCallback<MessageDto> {

    public HideDialogCallback2(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public void onError(ErrorMessage e) {
        Logger2.e("error : " + e.getStackTrace());
        ProgressDialogFragment.getInstance().hide();
    }

    public void onSuccess(MessageDto messageDto) {
        ProgressDialogFragment.getInstance().hide();
    }

}
