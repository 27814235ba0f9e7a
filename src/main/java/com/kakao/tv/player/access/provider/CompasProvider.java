/*
 * Looks up the mobile carrier code with one asynchronous JSON request to the host named in the
 * class's HostName annotation. The callback-style method wraps the action-style one. The
 * action-style method builds the URL, queues an ApiRequest and pulls telco.code from the reply.
 * Parse and network failures both reach the error action, and each is logged first.
 */
package com.kakao.tv.player.access.provider;

import android.text.TextUtils;

import com.kakao.tv.player.common.annotation.HostName;
import com.kakao.tv.player.models.CompasData;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.http.HttpRequest;
import com.kakao.tv.player.network.request.ApiRequest;
import com.kakao.tv.player.network.request.RequestQueue;
import com.kakao.tv.player.network.url.UrlBuilder;
import com.kakao.tv.player.utils.PlayerLog;

import org.json.JSONException;
import org.json.JSONObject;

@HostName("https://compass.example")
public class CompasProvider extends BaseProvider {

    /** Told the mobile carrier data; null when it could not be had. */
    public interface CompasCallback {
        void onGetCompas(CompasData compasData);
    }

    /**
     * Adapts the action-style lookup to CompasCallback, so the callback gets either a CompasData
     * built from the code or null.
     */
    public void loadMobileCompas(final CompasCallback callback, final Action1<Exception> errorAction) {
        loadMobileCompas(new Action1<String>() {
            @Override
            public void call(String telco) {
                callback.onGetCompas(new CompasData(telco));
            }
        }, new Action1<Exception>() {
            @Override
            public void call(Exception e) {
                if (errorAction != null) {
                    errorAction.call(e);
                }
                // Runs after errorAction, so any failure still ends with the callback being told
                // null.
                callback.onGetCompas(null);
            }
        });
    }

    public void loadMobileCompas(final Action1<String> successAction, final Action1<Exception> errorAction) {
        UrlBuilder.Builder builder =UrlBuilder.builder();
        // getClass() looks up the annotation on the runtime class, so an instance of a subclass is
        // checked for the annotation on the subclass itself.
        HostName annotation = getClass().getAnnotation(HostName.class);
        // A missing or empty annotation throws here, before any request is queued, so neither
        // action runs.
        if (annotation == null || TextUtils.isEmpty(annotation.value())) {
            throw new IllegalArgumentException("host name annotation not enable");
        }
        builder.host(annotation.value());

        builder.query("q", "json");
        UrlBuilder urlBuilder = builder.build();
        String url = urlBuilder.toUriString();

        ApiRequest<Response> request = new ApiRequest<>(
                new HttpRequest.Builder(url).build(),
                new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        String telco = null;
                        try {
                            // getJSONObject throws when "telco" is absent, which sends the error
                            // path. optString gives "" when "code" is absent, so {"telco":{}}
                            // counts as success with an empty code.
                            telco = new JSONObject(response.getBodyString())
                                    .getJSONObject("telco")
                                    .optString("code");

                            if (successAction != null) {
                                successAction.call(telco);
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
        // The request runs asynchronously, and the method returns before either action is called.
        RequestQueue.addRequest(request);
    }
}
