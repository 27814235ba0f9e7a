package com.kakao.music.http.api.retrofit;

import crash.CrashReporter;
import app.event.ErrorEvent;
import app.event.EventBusHolder;

import app.navigation.Logger2;

import com.kakao.music.util.CommonUtils;
import com.kakao.sdk.auth.AuthApiClient;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.KakaoSdkError;
import com.kakao.sdk.user.model.AccessTokenInfo;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin SDK callback (result, error). kind picks which caller's logging applies.
 */
public final class AccessTokenCallback implements Function2 {
    public final int kind;

    public AccessTokenCallback(int i2) {
        this.kind = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Used by ClientInterceptor. It logs only whether a stored access token exists, never
            // its value.
            case 0:
                AccessTokenInfo accessTokenInfo = (AccessTokenInfo) obj;
                Throwable th = (Throwable) obj2;
                if (th != null) {
                    Logger2.e("#### onAccessTokenFailure : " + th.getMessage());
                    CrashReporter.getInstance().recordException(new CrashReporter.BillingError("AccessClient::AccessTokenInfo() Error : " + th.getMessage()));
                } else {
                    // Reading the token store may throw. That is caught and logged so the callback
                    // never fails.
                    try {
                        OAuthToken token = AuthApiClient.getInstance().getTokenManagerProvider().getManager().getToken();
                        if (token == null || token.getAccessToken() == null) {
                            Logger2.e("#### onAccessTokenReceived : Token is null");
                        } else {
                            Logger2.e("#### onAccessTokenReceived : Token is present");
                        }
                    } catch (Exception e2) {
                        Logger2.e("#### onAccessTokenReceived : Error getting token - " + e2.getMessage());
                    }
                }
                // The SDK ignores this return value, so null is returned in every branch.
                return null;
            case 1:
                Object lock = CommonUtils.SYNC_LOCK;
                if (((Throwable) obj2) == null) {
                    Logger2.i("accessTokenInfo 유효성 체크 성공");
                } else {
                    Logger2.i("accessTokenInfo error : " + ((Throwable) obj2));
                    CrashReporter.getInstance().recordException(new CrashReporter.BillingError("CommonUtils::AccessTokenInfo() Request Error : " + ((Throwable) obj2).getMessage()));
                }
                return null;
            default:
                Throwable th2 = (Throwable) obj2;
                if (th2 == null) {
                    Logger2.i("accessTokenInfo 유효성 체크 성공");
                } else {
                    Logger2.i("accessTokenInfo error : " + th2);
                    // An invalid-token error is posted as an ErrorEvent. Any other failure is
                    // recorded with the crash logger.
                    if (!(th2 instanceof KakaoSdkError) || !((KakaoSdkError) th2).isInvalidTokenError()) {
                        CrashReporter.getInstance().recordException(new CrashReporter.BillingError("SplashActivity::checkKakaoMusicMember()::accessTokenInfo() etc error : " + th2.getMessage()));
                    } else {
                        EventBusHolder.getInstance().post(new ErrorEvent("SplashActivity::checkKakaoMusicMember()::accessTokenInfo() isInvalidTokenError : " + th2.getMessage()));
                    }
                }
                return null;
        }
    }
}
