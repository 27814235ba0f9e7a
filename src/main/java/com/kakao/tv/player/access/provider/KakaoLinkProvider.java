/*
 * Checks a KakaoLink talk template with the Kakao API. Its host comes from a constant that the
 * BaseProvider2 constructor stores in hostName. A caller passes a template id and an argument map.
 * The map is turned into a JSON string and sent as a query parameter, and the app key is sent both
 * as a query value and in the Authorization header. The reply body is wrapped in a
 * KakaoLinkResponse for the success action, while parse and network errors go to the error action.
 */
package com.kakao.tv.player.access.provider;

import com.kakao.tv.player.KakaoTVConstants;
import com.kakao.tv.player.KakaoTVUrlConstants;
import com.kakao.tv.player.access.BaseProvider2;
import com.kakao.tv.player.models.kakaoLink.KakaoLinkResponse;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.http.HttpRequest;
import com.kakao.tv.player.network.request.ApiRequest;
import com.kakao.tv.player.network.request.RequestQueue;
import com.kakao.tv.player.network.url.UrlBuilder;
import com.kakao.tv.player.utils.PlayerLog;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KakaoLinkProvider extends BaseProvider2 {

    /**
     * The implicit super() call runs getHostName(), so hostName is the API domain constant by the
     * time this body runs.
     */
    public KakaoLinkProvider() {
    }

    /**
     * Declared final so subclasses cannot point the provider at another host.
     */
    @Override
    public final String getHostName() {
        return KakaoTVUrlConstants.DOMAIN_KAKAO_API;
    }

    /**
     * Turns the map into a JSON object string, for example {title=A} becomes {"title":"A"}. A null
     * or empty map gives null. Keys are cast to String. Any JSONException from put is logged, and
     * null is returned instead of partial JSON.
     */
    public String getTemplateArgsString(Map map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                jsonObject.put((String) entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            PlayerLog.e(e.toString());
            return null;
        }

        return jsonObject.toString();
    }
    /**
     * templateArgs is encoded with getTemplateArgsString, so a null or empty map yields a null
     * template_args value. The tag is passed through to the HttpRequest.
     */
    public void loadTemplateValidateRequest(final String templateId, final Map templateArgs, String tag, final Action1<KakaoLinkResponse> successAction, final Action1<Exception> errorAction) {
        UrlBuilder.Builder builder = UrlBuilder.builder()
                .host(this.hostName)
                .path("/v2/api/kakaolink/talk/template/validate")
                .query("link_ver", "4.0")
                .query("app_key", KakaoTVConstants.KAKAOTV_APP_KEY)
                .query("template_id", templateId)
                .query("template_args", getTemplateArgsString(templateArgs));
        UrlBuilder urlBuilder = builder.build();
        String url = urlBuilder.toUriString();
        HashMap<String, String> headers = new HashMap<>();
        // The app key goes in the header under the API's app key scheme.
        headers.put("Authorization", "KakaoAK " + KakaoTVConstants.KAKAOTV_APP_KEY);

        ApiRequest<Response> request = new ApiRequest<>(
                HttpRequest.builder(url).headers(headers).tag(tag).build(),
                new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        try {
                            PlayerLog.d("result data: " + response.getBodyString());
                            // Parses the raw body text. If JSONObjectHelper or KakaoLinkResponse
                            // throws one of the two caught exception types, the error action runs
                            // instead of the success action.
                            JSONObjectHelper wrapper = new JSONObjectHelper(response.getBodyString());

                            if (successAction != null) {
                                successAction.call(new KakaoLinkResponse(wrapper));
                            }
                        } catch (JSONObjectHelperException e) {
                            PlayerLog.e(e);
                            if (errorAction != null) {
                                errorAction.call(e);
                            }
                        } catch (JSONException e) {
                            PlayerLog.e(e);
                            if (errorAction != null) {
                                errorAction.call(e);
                            }
                        }
                    }
                },
                new Action1<Exception>() {
                    @Override
                    public void call(Exception e) {
                        PlayerLog.e(e);
                        if (errorAction != null) {
                            errorAction.call(e);
                        }
                    }
                }
        );
        // Queued for asynchronous execution, so results arrive later through the actions and never
        // as a return value.
        RequestQueue.addRequest(request);
    }
}
