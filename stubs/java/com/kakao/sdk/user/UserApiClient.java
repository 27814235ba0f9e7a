// Sign-in stand-in: login, token check, profile and logout (the SDK can't be had). A login asks
// the replacement server for a token of the phone's account (no app or key check); the token is
// kept by TokenManager and sent to the music API by the app.
package com.kakao.sdk.user;

import android.content.Context;

import com.google.gson.JsonObject;
import com.kakao.sdk.auth.TokenManager;
import com.kakao.sdk.auth.TokenManagerProvider;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;
import com.kakao.sdk.common.util.SignInHttp;
import com.kakao.sdk.user.model.AccessTokenInfo;
import com.kakao.sdk.user.model.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sdk.KakaoSdkManager;

public final class UserApiClient {
    private static final UserApiClient INSTANCE = new UserApiClient();

    public static UserApiClient getInstance() {
        return INSTANCE;
    }

    /** Login through the messenger app signed in on this phone. */
    public void loginWithKakaoTalk(Context context, Function2<? super OAuthToken, ? super Throwable, ?> callback) {
        login(callback);
    }

    /** Login with the account's id and password (the same account here). */
    public void loginWithKakaoAccount(Context context, Function2<? super OAuthToken, ? super Throwable, ?> callback) {
        login(callback);
    }

    private void login(Function2<? super OAuthToken, ? super Throwable, ?> callback) {
        SignInHttp.enqueue(() -> {
            JsonObject o = SignInHttp.call("POST", true, "/oauth/token",
                    "grant_type=login&client_id=" + KakaoSdkManager.applicationContextInfo.getAppKey(), null);
            OAuthToken token = new OAuthToken(o.get("access_token").getAsString(), o.get("refresh_token").getAsString());
            manager().setToken(token);
            return token;
        }, callback);
    }

    /** Asks the server whether the stored token is still valid. */
    public void accessTokenInfo(Function2<? super AccessTokenInfo, ? super Throwable, ?> callback) {
        SignInHttp.enqueue(() -> {
            JsonObject o = SignInHttp.call("GET", false, "/v1/user/access_token_info", null, storedAccessToken());
            return new AccessTokenInfo(o.get("id").getAsLong(), o.get("expires_in").getAsLong());
        }, callback);
    }

    public void me(Function2<? super User, ? super Throwable, ?> callback) {
        SignInHttp.enqueue(() -> {
            JsonObject o = SignInHttp.call("GET", false, "/v2/user/me", null, storedAccessToken());
            return new User(o.get("id").getAsLong(), o.get("nickname").isJsonNull() ? null : o.get("nickname").getAsString());
        }, callback);
    }

    /** Ends the session on the server; the stored token is dropped whatever the server says. */
    public void logout(Function1<? super Throwable, ?> callback) {
        SignInHttp.enqueue(() -> {
            try {
                SignInHttp.call("POST", false, "/v1/user/logout", "", storedAccessToken());
            } finally {
                manager().clear();
            }
            return null;
        }, (Function2<Object, Throwable, Object>) (result, error) -> callback.invoke(error));
    }

    private static TokenManager manager() {
        return TokenManagerProvider.instance.getManager();
    }

    private static String storedAccessToken() {
        OAuthToken token = manager().getToken();
        if (token == null) throw new ClientError(ClientErrorCause.TokenNotFound, "no token stored");
        return token.getAccessToken();
    }
}
