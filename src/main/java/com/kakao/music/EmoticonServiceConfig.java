/*
 * Answers the emoticon library's service-config queries from app state. The app key and KA header
 * are read from the Kakao SDK's application context info, the IDP token comes from the stored
 * access token, and the application is the MusicApplication singleton. The provider is fixed to
 * KAKAO, the login tab is off, and each call returns a new logging failure listener.
 * MusicApplication.onCreate calls KakaoSdkManager.init before initEmoticon registers this config.
 */
package com.kakao.music;

import android.app.Application;

import com.kakao.music.util.AccessTokenUtils;

import config.AuthProvider;
import config.ServiceConfig;

import ui.emoticon.OnFailListener;

import sdk.KakaoSdkManager;

public final class EmoticonServiceConfig implements ServiceConfig {
    @Override
    public String getAppKey() {
        return KakaoSdkManager.applicationContextInfo.getAppKey();
    }

    @Override
    public String getIdpToken() {
        String accessToken = AccessTokenUtils.getAccessToken();
        return accessToken;
    }

    @Override
    public Application getApplication() {
        return MusicApplication.getInstance();
    }

    @Override
    public boolean enableLoginTab() {
        return false;
    }

    @Override
    public AuthProvider getIdpType() {
        return AuthProvider.KAKAO;
    }

    @Override
    public OnFailListener getEmoticonAuthListener() {
        return new EmoticonAuthListener();
    }

    @Override
    public String getKaHeader() {
        return KakaoSdkManager.applicationContextInfo.getKaHeader();
    }
}
