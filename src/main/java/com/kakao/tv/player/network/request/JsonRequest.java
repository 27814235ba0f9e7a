/*
 * Delivers a JSON API response. handleResponse optionally logs the headers and body and drops
 * canceled requests. Otherwise it posts a runnable that finishes the HttpRequest and then calls
 * the success callback with the raw Response for status 200, or the error callback with a
 * MonetException for any other status. getHeaders always sends a JSON content type.
 */
package com.kakao.tv.player.network.request;

import android.os.Handler;

import com.kakao.tv.player.network.MonetException;
import com.kakao.tv.player.network.Request;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.http.HttpRequest;
import com.kakao.tv.player.utils.PlayerLog;

import java.util.HashMap;
import java.util.Map;

public class JsonRequest<T> extends Request {
    /**
     * The callbacks use raw Action1 types, so their argument types are not checked at compile
     * time.
     */
    public JsonRequest(HttpRequest httpRequest, Action1 successAction) {
        super(httpRequest, successAction, null);
    }

    public JsonRequest(HttpRequest httpRequest,
                Action1 successAction, Action1 errorAction) {
        super(httpRequest, successAction, errorAction);
    }

    @Override
    public final void handleResponse(final Response response) {
        if (PlayerLog.isLogEnabled()) {
            Map<String, String> headers = response.getHeader();
            if (headers != null) {
                PlayerLog.d("response headers : ");
                for (String key : headers.keySet()) {
                    PlayerLog.d(key + " : " + headers.get(key));
                }
            }
            PlayerLog.d("\n");
            PlayerLog.d(new String(response.getBody()));
        }

        // This check comes after logging, so a canceled request still logs its response before it
        // is finished with no callback.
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
            final MonetException e = new MonetException(response.getStatusCode(), response);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    httpRequest.finish("request complete");
                    if (errorAction != null) {
                        errorAction.call(e);
                    }
                }
            });
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so a caller that adds headers does not change later
        // requests; the HttpRequest's own headers are not included.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
