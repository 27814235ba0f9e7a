/*
 * Logs the string form of whichever outcome arrives, the success body or the error message,
 * through Logger2.error and does nothing else.
 */
package app.account;

import app.navigation.Logger2;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;

public final class LogResponseCallback extends ApiCallback<Object> {
    @Override
    public void onSuccess(Object dto) {
        Logger2.error(dto.toString());
    }

    @Override
    public void onError(ErrorMessage message) {
        Logger2.error(message.toString());
    }
}
