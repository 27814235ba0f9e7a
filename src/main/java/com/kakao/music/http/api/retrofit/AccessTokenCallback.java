/*
 * A Kotlin two-argument callback for the SDK's access-token info requests, whose constructor kind
 * picks one of three logging behaviours. Every branch reads the second argument as a Throwable,
 * treats null as success and returns null. Kind 0 logs whether the token manager holds a token.
 * Kind 1 logs success or records the error. Any other kind also sets invalid-token SDK errors
 * apart and posts them on the event bus. ClientInterceptor creates a kind 0 instance on each pass
 * of its retry loop.
 */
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

public final class AccessTokenCallback implements Function2 {
    /**
     * Kinds 0 and 1 have their own branches, and every other value falls into the default branch.
     */
    public final int kind;

    public AccessTokenCallback(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object tokenInfo, Object error) {
        switch (this.kind) {
            case 0:
                AccessTokenInfo accessTokenInfo = (AccessTokenInfo) tokenInfo;
                Throwable infoError = (Throwable) error;
                if (infoError != null) {
                    Logger2.e("#### onAccessTokenFailure : " + infoError.getMessage());
                    CrashReporter.getInstance().recordException(new CrashReporter.BillingError("AccessClient::AccessTokenInfo() Error : " + infoError.getMessage()));
                } else {
                    try {
                        // On success the stored token is checked rather than the returned info,
                        // and only its presence is logged, never its value; an exception from the
                        // token manager is caught and logged.
                        OAuthToken token = AuthApiClient.getInstance().getTokenManagerProvider().getManager().getToken();
                        if (token == null || token.getAccessToken() == null) {
                            Logger2.e("#### onAccessTokenReceived : Token is null");
                        } else {
                            Logger2.e("#### onAccessTokenReceived : Token is present");
                        }
                    } catch (Exception e) {
                        Logger2.e("#### onAccessTokenReceived : Error getting token - " + e.getMessage());
                    }
                }
                return null;
            case 1:
                Object lock = CommonUtils.SYNC_LOCK;
                if (((Throwable) error) == null) {
                    Logger2.i("accessTokenInfo 유효성 체크 성공");
                } else {
                    Logger2.i("accessTokenInfo error : " + ((Throwable) error));
                    // Request errors are recorded as non-fatal BillingError reports that carry the
                    // throwable's message.
                    CrashReporter.getInstance().recordException(new CrashReporter.BillingError("CommonUtils::AccessTokenInfo() Request Error : " + ((Throwable) error).getMessage()));
                }
                return null;
            default:
                Throwable checkError = (Throwable) error;
                if (checkError == null) {
                    Logger2.i("accessTokenInfo 유효성 체크 성공");
                } else {
                    Logger2.i("accessTokenInfo error : " + checkError);
                    // SDK invalid-token errors become an ErrorEvent on the event bus; any other
                    // error, including a throwable that is not a KakaoSdkError, goes to the crash
                    // reporter.
                    if (!(checkError instanceof KakaoSdkError) || !((KakaoSdkError) checkError).isInvalidTokenError()) {
                        CrashReporter.getInstance().recordException(new CrashReporter.BillingError("SplashActivity::checkKakaoMusicMember()::accessTokenInfo() etc error : " + checkError.getMessage()));
                    } else {
                        EventBusHolder.getInstance().post(new ErrorEvent("SplashActivity::checkKakaoMusicMember()::accessTokenInfo() isInvalidTokenError : " + checkError.getMessage()));
                    }
                }
                return null;
        }
    }
}
