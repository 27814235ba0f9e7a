/*
 * Sends a one-off request to any URL and ignores the result. sendByUrl wraps a plain builder
 * request in a UrlRequest with a no-op success callback and hands it to the shared RequestQueue.
 */
package com.kakao.tv.player.access.provider;

import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.http.HttpRequest;
import com.kakao.tv.player.network.request.RequestQueue;
import com.kakao.tv.player.network.request.UrlRequest;

/**
 * url 로 직접 요청하는 provider.
 */
public class RequestProvider {

    /**
     * url 을 request
     */
    public static void sendByUrl(String url) {
        RequestQueue.addRequest(new UrlRequest<>(new HttpRequest.Builder(url).build(), new Action1<Response>() {
            @Override
            public void call(Response response) {
                // 응답은 사용하지 않는다.
            }
        }));
    }

    private RequestProvider() {
        // no instance
    }
}
