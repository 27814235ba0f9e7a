/*
 * Sends a request whose response is not parsed. On status 200 it posts a runnable that finishes
 * the HttpRequest and passes the raw Response to the success callback; any other status only
 * finishes the request and logs the code.
 */
package com.kakao.tv.player.network.request;

import android.os.Handler;

import com.kakao.tv.player.network.Request;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.http.HttpRequest;
import com.kakao.tv.player.utils.PlayerLog;

public class UrlRequest<T> extends Request {
    /**
     * Builds a request with no success callback, so only finish and logging run.
     */
    public UrlRequest(HttpRequest httpRequest) {
        super(httpRequest, null);
    }

    public UrlRequest(HttpRequest httpRequest,
               Action1<? super T> successAction) {
        super(httpRequest, successAction, null);
    }

    @Override
    public final void handleResponse(final Response response) {
        // A canceled request is finished with no callback and no log.
        if (httpRequest.isCanceled()) {
            httpRequest.finish("request cancel");
            return;
        }

        if (response.getStatusCode() == 200) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    httpRequest.finish("request complete");
                    if (successAction != null) {
                        successAction.call(response);
                    }
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    httpRequest.finish("request complete");
                    PlayerLog.e("UrlRequest fail code: " + response.getStatusCode());
                }
            });
        }
    }
}
