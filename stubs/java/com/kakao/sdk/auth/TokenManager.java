// Sign-in stand-in: keeps the signed-in token on the phone, in the app's private preferences
// (the SDK can't be had). A phone that signed in on an earlier run has it there already.
package com.kakao.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.kakao.sdk.auth.model.OAuthToken;

import sdk.KakaoSdkManager;

public final class TokenManager {
    public static final String PREFS = "kakao_sdk_token";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_REFRESH_TOKEN = "refresh_token";

    /** The stored token; null when nobody is signed in (or the SDK was never set up). */
    public OAuthToken getToken() {
        SharedPreferences p = prefs();
        String access = p == null ? null : p.getString(KEY_ACCESS_TOKEN, null);
        return access == null ? null : new OAuthToken(access, p.getString(KEY_REFRESH_TOKEN, null));
    }

    public void setToken(OAuthToken token) {
        prefs().edit().putString(KEY_ACCESS_TOKEN, token.getAccessToken())
                .putString(KEY_REFRESH_TOKEN, token.getRefreshToken()).commit();
    }

    public void clear() {
        SharedPreferences p = prefs();
        if (p != null) p.edit().clear().commit();
    }

    private static SharedPreferences prefs() {
        if (KakaoSdkManager.applicationContextInfo == null) return null;
        return KakaoSdkManager.applicationContextInfo.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
