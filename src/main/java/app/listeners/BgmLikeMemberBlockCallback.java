/*
 * Turns the outcome of a block API call into a text result: on failure the listener receives "차단"
 * and on success "차단 해제", so the caller gets a label string and never the response itself.
 */
package app.listeners;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;

import app.navigation.StringResultListener;

public final class BgmLikeMemberBlockCallback extends ApiCallback<Object> {
    public final StringResultListener callback;

    public BgmLikeMemberBlockCallback(StringResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        callback.onResult("차단");
    }

    @Override
    public void onSuccess(Object response) {
        callback.onResult("차단 해제");
    }
}
