/*
 * Supplies the KakaoTalk app's specifics to the Kakao base class: its login URI prefix, package
 * name and minimum version code 71. It adds a request for the signed-in user's own profile.
 */
package com.kakao.api.talk;

import android.content.Context;

import com.kakao.api.Kakao;
import com.kakao.api.KakaoResponseHandler;
import com.kakao.api.KakaoTask.HttpMethod;
import com.kakao.api.KakaoTaskManager;
import com.kakao.api.Logger;
import com.kakao.api.UriManager;

import java.util.ArrayList;

public class KakaoTalk extends Kakao {

    public KakaoTalk(Context context, String clientId, String clientSecret, String redirectUri) {
        super(context, clientId, clientSecret, redirectUri);
    }

    @Override
    protected String getBaseUrl() {
        return "kakaoauth://requestemailidlogin?client_id=";
    }

    @Override
    protected String getPackageName() {
        return "com.kakao.talk";
    }

    @Override
    protected int getMinAppVersion() {
        return 71;
    }

    /**
     * Sends a GET for "/users/me.json" with an empty parameter list through KakaoTaskManager. The
     * reply reaches responseHandler.
     */
    public void requestLocalUser(KakaoResponseHandler responseHandler) {
        Logger.getInstance().debug("localUser");
        String url = UriManager.buildJsonPath("users", "me");

        KakaoTaskManager.request(HttpMethod.Get, url, responseHandler, new ArrayList(), false);
    }

}
