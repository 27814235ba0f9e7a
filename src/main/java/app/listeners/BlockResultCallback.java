/*
 * Turns the outcome of a block-related API call into one of two fixed label strings for a
 * StringResultListener.
 */
package app.listeners;

import app.navigation.StringResultListener;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;

public final class BlockResultCallback extends ApiCallback<Object> {
    // Fields
    public final StringResultListener callback;

    // Constructor
    public BlockResultCallback(StringResultListener callback) {
        this.callback = callback;
    }

    /**
     * onError passes the first label and onSuccess the second, ignoring both the error details and
     * the response body.
     */
    @Override
    public void onError(ErrorMessage errorMessage) {
        this.callback.onResult("차단");
    }

    @Override
    public void onSuccess(Object response) {
        this.callback.onResult("차단 해제");
    }
}
