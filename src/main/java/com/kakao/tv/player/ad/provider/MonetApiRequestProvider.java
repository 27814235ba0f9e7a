/*
 * Builds HTTP requests from a URL and optional params and headers, queues them on the shared
 * RequestQueue without blocking, and turns each outcome into a String or Exception callback. Ad
 * requests pass only a non-empty body to the success callback and route everything else to the
 * error callback. Tracking requests only log the body and ignore failures.
 */
package com.kakao.tv.player.ad.provider;

import android.text.TextUtils;

import com.kakao.tv.player.network.MonetException;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.http.HttpRequest;
import com.kakao.tv.player.network.request.ApiRequest;
import com.kakao.tv.player.network.request.RequestQueue;
import com.kakao.tv.player.utils.PlayerLog;

import java.util.Map;

public class MonetApiRequestProvider {
    public MonetApiRequestProvider() {
    }

    /**
     * Delegates to the full overload with null params and headers.
     */
    public void requestAds(String requestUrl, Action1<String> successAction, Action1<Exception> errorAction) {
        requestAds(requestUrl, null, null, successAction, errorAction);
    }

    /**
     * Fire-and-forget: a non-null response body is only logged, and the error callback is empty,
     * so a failed tracking call leaves no trace.
     */
    public void sendByTracking(String trackingUrl) {
        RequestQueue.addRequest(new ApiRequest<>(new HttpRequest.Builder(trackingUrl).build(), new Action1<Response>() {
            public void call(Response response) {
                if (response != null) {
                    PlayerLog.d(response.getBodyString());
                }

            }
        }, new Action1<Exception>() {
            public void call(Exception e) {
            }
        }));
    }

    /**
     * Queues the request without blocking. Either callback may be null. A response with an empty
     * body goes to errorAction.
     */
    public void requestAds(String requestUrl, Map<String, String> params, Map<String, String> headers, final Action1<String> successAction, final Action1<Exception> errorAction) {
        // The anonymous callbacks capture successAction and errorAction, which is why those
        // parameters are final; a null callback simply drops that outcome.
        RequestQueue.addRequest(new ApiRequest<>(new HttpRequest.Builder(requestUrl).params(params).headers(headers).build(), new Action1<Response>() {
            public void call(Response response) {
                String bodyString = response.getBodyString();
                // An empty or null body holds no ad data and is reported as an error.
                if (!TextUtils.isEmpty(bodyString)) {
                    PlayerLog.d(MonetApiRequestProvider.class.getName(), bodyString);
                    if (successAction != null) {
                        successAction.call(bodyString);
                    }
                } else if (errorAction != null) {
                    // The status code and the whole response go into a MonetException, so the
                    // caller can see why no body arrived, for example a success status with no
                    // content.
                    errorAction.call(new MonetException(response.getStatusCode(), response));
                }

            }
        }, new Action1<Exception>() {
            // Transport or queue failures are forwarded unchanged.
            public void call(Exception e) {
                if (errorAction != null) {
                    errorAction.call(e);
                }

            }
        }));
    }
}
