/*
 * Turns a finished HTTP exchange into a callback. handleResponse optionally logs the headers and
 * body, logs the time elapsed since the inherited startTime, and marks the HttpRequest finished.
 * It then posts to the handler either the success callback with the raw Response or the error
 * callback with a MonetException. Only a status of exactly 200 counts as success, so any other
 * code, including other 2xx codes, takes the error path.
 */
package com.kakao.tv.player.network.request;

import android.os.Handler;

import com.kakao.tv.player.network.MonetException;
import com.kakao.tv.player.network.Request;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.http.HttpRequest;
import com.kakao.tv.player.utils.PlayerLog;

import java.util.Collections;
import java.util.Map;

public class ApiRequest<T> extends Request {
    /**
     * Without an error callback, a non-200 response ends silently after logging.
     */
    public ApiRequest(HttpRequest httpRequest, Action1<? super T> successAction) {
        super(httpRequest, successAction, null);
    }

    public ApiRequest(HttpRequest httpRequest, Action1<? super T> successAction, Action1<Exception> errorAction) {
        super(httpRequest, successAction, errorAction);
    }

    @Override
    public final void handleResponse(final Response response) {
        if (PlayerLog.isLogEnabled()) {
            Map<String, String> headers = response.getHeader();
            if (headers != null) {
                PlayerLog.i("response headers : ");
                for (String key : headers.keySet()) {
                    PlayerLog.d(key + " : " + headers.get(key));
                }
            }

            PlayerLog.i("\n");
            PlayerLog.i(new String(response.getBody()));
        }

        // Measured from the inherited startTime; for example, a start at 1000 ms and a response at
        // 1250 ms logs 250ms.
        final Long responseTime = System.currentTimeMillis() - startTime;
        PlayerLog.i("request url : " + httpRequest.getUrl() + "\n" + "Response time : "
                + responseTime + "ms");
        // Unlike JsonRequest, finish runs here on the calling thread, before any callback is
        // posted.
        httpRequest.finish("request " + response.getStatusCode() + "complete");

        if (response.getStatusCode() == 200) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (successAction != null) {
                        successAction.call(response);
                    }
                }
            });
        } else {
            final MonetException e = new MonetException(response.getStatusCode(), response);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorAction != null) {
                        errorAction.call(e);
                    }
                }
            });
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // An empty header map from the HttpRequest is replaced by the immutable
        // Collections.emptyMap().
        if (!httpRequest.getHeaders().isEmpty()) {
            return httpRequest.getHeaders();
        } else {
            return Collections.emptyMap();
        }
    }
}
