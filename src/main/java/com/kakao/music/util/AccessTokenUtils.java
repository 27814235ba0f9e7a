/*
 * Reads the current access token through the Kakao SDK's token manager chain. It returns an empty
 * string instead of null, both when no token is stored and when any step of the lookup throws.
 */
package com.kakao.music.util;

import java.util.Arrays;

import app.navigation.Logger2;
import com.kakao.sdk.auth.AuthApiManager;

public class AccessTokenUtils {
    public static String getAccessToken() {
        String accessToken;
        try {
            accessToken = AuthApiManager.getInstance().getTokenManagerProvider().getManager().getToken().getAccessToken();
            if (accessToken == null) {
                accessToken = "";
            }
        } catch (Exception e) {
            // The stack trace is logged and the failure is reduced to an empty token, so callers
            // only ever test for emptiness.
            Logger2.error(Arrays.toString(e.getStackTrace()));
            accessToken = "";
        }

        return accessToken;
    }

    public static String getAccessTokenBySession(){
        return FragmentNavigator.findFragmentByTag1();
    }
}
