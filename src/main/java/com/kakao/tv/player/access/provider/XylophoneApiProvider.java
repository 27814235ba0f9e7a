/*
 * Fetches an ad VMAP/VAST document by POSTing a JSON body to the host that getHostName returns.
 * loadXylophoneVmapVast builds the URL with a single mobile_code query and queues a JsonRequest.
 * It then passes either the raw response body string or the exception to the optional callbacks,
 * logging both.
 */
package com.kakao.tv.player.access.provider;

import com.kakao.tv.player.KakaoTVUrlConstants;
import com.kakao.tv.player.access.BaseProvider2;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.common.HttpMethod;
import com.kakao.tv.player.network.http.HttpRequest;
import com.kakao.tv.player.network.request.JsonRequest;
import com.kakao.tv.player.network.request.RequestQueue;
import com.kakao.tv.player.network.url.UrlBuilder;
import com.kakao.tv.player.utils.PlayerLog;

import org.json.JSONObject;

/**
 * xylophone 에서 동적으로 데이터를 받아오기 위한 api provider.
 */
public class XylophoneApiProvider extends BaseProvider2 {

    /**
     * Final, so a subclass cannot point this provider at a different host.
     */
    @Override
    public final String getHostName() {
        return KakaoTVUrlConstants.DOMAIN_VADS_API;
    }


    /**
     * Xylophone 의 vmap 을 POST 로 요청한다.
     *
     * @param postBody body 에 넣어줄 데이터.
     */
    public void loadXylophoneVmapVast(JSONObject postBody, String mobileCode, final Action1<String> successAction, final Action1<Exception> errorAction) {
        // The URL is the host, a fixed path and the mobile_code query; postBody must be non-null
        // because its toString() becomes the request body.
        final String requestUrl = new UrlBuilder.Builder()
                .host(hostName)
                .path("/xylophone/adrequest/vmap")
                .query("mobile_code", mobileCode)
                .build()
                .toUriString();
        PlayerLog.d("loadXylophoneVmap : " + requestUrl);

        RequestQueue.addRequest(new JsonRequest<>(new HttpRequest.Builder(requestUrl)
                .method(HttpMethod.POST)
                .bodyString(postBody.toString())
                .build(), new Action1<Response>() {
            @Override
            public void call(Response response) {
                PlayerLog.d("Response Body : " + response.getBodyString());
                // A null callback is allowed, and then the result is only logged.
                if (successAction != null) {
                    successAction.call(response.getBodyString());
                }
            }
        }, new Action1<Exception>() {
            @Override
            public void call(Exception e) {
                PlayerLog.e(e);
                if (errorAction != null) {
                    errorAction.call(e);
                }
            }
        }));
    }

}
