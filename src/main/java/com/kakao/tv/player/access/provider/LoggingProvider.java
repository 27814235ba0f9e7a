package com.kakao.tv.player.access.provider;

import android.text.TextUtils;
import android.util.Pair;

import com.kakao.tv.player.KakaoTVUrlConstants;
import com.kakao.tv.player.access.BaseProvider2;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.http.HttpRequest;
import com.kakao.tv.player.network.request.ApiRequest;
import com.kakao.tv.player.network.request.RequestQueue;
import com.kakao.tv.player.network.url.UrlBuilder;
import com.kakao.tv.player.utils.PlayerLog;

/**
 * logging provider. (pct, pvt , etc...)
 */
public class LoggingProvider extends BaseProvider2 {

    @Override
    public final String getHostName() {
        return KakaoTVUrlConstants.DOMAIN_LOGGING;
    }

    /**
     * PCT Live
     *
     * @param action      로깅할 action
     * @param liveLinkId  라이브 링크 ID
     * @param tid         추적값(Tracking ID)
     * @param dataValue   data_value 파라메터. 비어 있으면 보내지 않는다.
     * @param requestTag  request 의 tag를 지정한다. (optional)
     */
    public void liveLoggingAction(String action, int liveLinkId, String tid, String dataValue, String requestTag) {
        // Builds the live PCT URL on the logging host; liveLinkId is sent under the query key
        // "liveLInkId" exactly as written.
        UrlBuilder urlBuilder = UrlBuilder.builder()
                .host(hostName)
                .path("/v1/pct/live")
                .query("action", action)
                .query("liveLInkId", liveLinkId)
                .query("tid", tid)
                .build();

        // data_value is appended after build() and only when non-empty, so both null and "" leave
        // the parameter out of the URL.
        if (!TextUtils.isEmpty(dataValue)) {
            urlBuilder.addQuery("data_value", dataValue);
        }

        // Nothing comes back to the caller. The response body is only logged at debug level and
        // failures are only logged. requestTag goes to tag() even when null or empty, unlike in
        // sendPvtLogging.
        RequestQueue.addRequest(new ApiRequest<>(HttpRequest.builder(urlBuilder.toUriString()).tag(requestTag).build(), new Action1<Response>() {
            @Override
            public void call(Response response) {
                PlayerLog.d("result data : " + response.getBodyString());
            }
        }, new Action1<Exception>() {
            @Override
            public void call(Exception e) {
                PlayerLog.e(e);
            }
        }));
    }

    /**
     * PVT Logging.
     *
     * @param url        pvt url
     * @param adId       user ad id
     * @param requestTag request 의 tag를 지정한다. (optional)
     */
    public void sendPvtLogging(String url, String adId, String requestTag) {
        // The given url is used as is; this provider's host name is not applied here.
        HttpRequest.Builder builder = new HttpRequest.Builder(url);
        // A tag is set only for a non-empty requestTag.
        if (!TextUtils.isEmpty(requestTag)) {
            builder.tag(requestTag);
        }

        // The ad id header is sent only when adId is non-empty, so an unknown id produces a
        // request without the header.
        if (!TextUtils.isEmpty(adId)) {
            builder.addHeader(new Pair<>("X-KAKAOTV-ADID", adId));
        }

        HttpRequest httpRequest = builder.build();

        RequestQueue.addRequest(new ApiRequest<>(httpRequest, new Action1<Response>() {
            @Override
            public void call(Response response) {
                PlayerLog.d("result data : " + response.getBodyString());
            }
        }, new Action1<Exception>() {
            @Override
            public void call(Exception e) {
                PlayerLog.e(e);
            }
        }));
    }

    /**
     * PCT VOD
     *
     * @param action      로깅할 action
     * @param clickLinkId vod 링크 ID
     * @param tid         추적값(Tracking ID)
     * @param dataValue   data_value 파라메터. 비어 있으면 보내지 않는다.
     * @param requestTag  request 의 tag를 지정한다. (optional)
     */

    public void vodLoggingAction(String action, int clickLinkId, String tid, String dataValue, String requestTag) {
        // Same flow as liveLoggingAction, but with the /v1/pct/vod path and the clickLinkId key.
        UrlBuilder urlBuilder = UrlBuilder.builder()
                .host(hostName)
                .path("/v1/pct/vod")
                .query("action", action)
                .query("clickLinkId", clickLinkId)
                .query("tid", tid)
                .build();

        if (!TextUtils.isEmpty(dataValue)) {
            urlBuilder.addQuery("data_value", dataValue);
        }

        RequestQueue.addRequest(new ApiRequest<>(HttpRequest.builder(urlBuilder.toUriString()).tag(requestTag).build(), new Action1<Response>() {
            @Override
            public void call(Response response) {
                PlayerLog.d("result data : " + response.getBodyString());
            }
        }, new Action1<Exception>() {
            @Override
            public void call(Exception e) {
                PlayerLog.e(e);
            }
        }));
    }
}
