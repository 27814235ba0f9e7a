/*
 * Groups the SDK callbacks used during splash sign-in, each bound to the splash activity it
 * reports to and each returning null as its Function2 result. The two login callbacks and the
 * token-info callback call fetchMemberInfo on success. The me() callback saves the user id and
 * then queues the service's own member request, whose result goes to MemberInfoCallback. Login
 * failures and an invalid token send the user back to showLoginLayout2. Other token-info failures
 * only show a toast.
 */
package app.base;

import crash.CrashReporter.BillingError;
import app.navigation.Logger2;
import app.navigation.SessionState;
import com.kakao.music.MemberInfoCallback;
import com.kakao.music.R;
import com.kakao.music.SplashActivity;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.util.ToastUtils;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.KakaoSdkError;
import com.kakao.sdk.user.model.AccessTokenInfo;
import com.kakao.sdk.user.model.User;

import kotlin.jvm.functions.Function2;

import crash.CrashReporter;

/**
 * SplashActivity 의 카카오 로그인/토큰 확인 콜백 모음.
 */
public final class SplashLoginCallback {

    // UserApiClient.getInstance().loginWithKakaoTalk(this, callback) 의 callback
    public static final class KakaoTalkLoginCallback implements Function2<OAuthToken, Throwable, Object> {
        public final SplashActivity activity;
        public KakaoTalkLoginCallback(SplashActivity activity) { this.activity = activity; }

        @Override
        public Object invoke(OAuthToken oAuthToken, Throwable error) {
            if (error != null) {
                // A failure shows a bottom toast, records the exception plus a tagged log line,
                // and then falls back to the login layout.
                ToastUtils.showInBottom(activity, activity.getString(R.string.login_error_kakao_talk));
                CrashReporter.getInstance().recordException(error);
                CrashReporter.getInstance().log("[LOGOUT] SplashActivity::requestKakaoTalkLogin()::loginWithKakaoTalk() Error : " + error.getMessage());
                activity.showLoginLayout2();
            } else if (oAuthToken != null) {
                activity.fetchMemberInfo();
            }
            return null;
        }
    }

    // UserApiClient.getInstance().loginWithKakaoAccount(this, callback) 의 callback
    public static final class KakaoAccountLoginCallback implements Function2<OAuthToken, Throwable, Object> {
        public final SplashActivity activity;
        public KakaoAccountLoginCallback(SplashActivity activity) { this.activity = activity; }

        @Override
        public Object invoke(OAuthToken oAuthToken, Throwable error) {
            if (error != null) {
                {
                    Logger2.error("loginWithKakaoAccount() is failed : " + error);
                    // A user cancel, reported with the message "user cancelled.", is not recorded;
                    // every failure still returns to the login layout.
                    if (!error.getMessage().equals("user cancelled.")) {
                        // The failure is recorded as a new BillingError that carries the SDK
                        // message, not as the original throwable.
                        CrashReporter.getInstance().recordException(new BillingError("SplashActivity::showLoginLayout()::loginWithKakaoAccount() Error : " + error.getMessage()));
                    }
                    activity.showLoginLayout2();
                }
            } else if (oAuthToken != null) {

                Logger2.error("loginWithKakaoAccount() is success");
                // A successful account login goes on to the same member fetch as the app-based
                // login.
                activity.fetchMemberInfo();
            }
            return null;
        }
    }

    // UserApiClient.getInstance().me(callback) 의 callback
    public static final class KakaoMeCallback implements Function2<User, Throwable, Object> {
        public final SplashActivity activity;
        public KakaoMeCallback(SplashActivity activity) { this.activity = activity; }

        @Override
        public Object invoke(User user, Throwable throwable) {
            if (throwable != null) {
                Logger2.error("UserApiClient.getInstance().me() is failed : " + throwable.getMessage());
                CrashReporter.getInstance().log("[LOGOUT] SplashActivity::requestMe()::UserApiClient.getInstance().me() Error : " + throwable.getMessage());
                // A failed profile request sends the user back to the login layout and records the
                // reason in the crash log.
                activity.showLoginLayout2();
            } else {
                Logger2.error("UserApiClient.getInstance().me() is success");
                // An id of 0 is treated as absent and leaves the stored user id unchanged, but the
                // member request below is still sent.
                if (user.getId() != 0L) {
                    SessionState.getInstance().setUserId(user.getId());
                }
                Logger2.error("카카오뮤직 가입 정보를 확인 합니다.");
                ApiClient.API().me().enqueue(new MemberInfoCallback(activity, activity));
            }
            return null;
        }
    }

    // UserApiClient.getInstance().accessTokenInfo(callback) 의 callback
    public static final class AccessTokenInfoCallback implements Function2<AccessTokenInfo, Throwable, Object> {
        public final SplashActivity activity;
        public AccessTokenInfoCallback(SplashActivity activity) { this.activity = activity; }

        @Override
        public Object invoke(AccessTokenInfo accessTokenInfo, Throwable throwable) {
            if (throwable != null) {
                // Only an SDK error that reports an invalid token sends the user back to the login
                // layout.
                if (throwable instanceof KakaoSdkError && ((KakaoSdkError) throwable).isInvalidTokenError()) {
                    CrashReporter.getInstance().recordException(new BillingError("SplashActivity::AccessTokenInfo() accessToken is invalid : " + throwable.getMessage()));
                    activity.showLoginLayout2();
                } else {
                    // Any other failure records the error and shows the network-timeout toast, and
                    // the screen is left as it is.
                    Logger2.error("SplashActivity::accessTokenInfo() 기타 에러 : " + throwable.getMessage());
                    CrashReporter.getInstance().recordException(new BillingError("SplashActivity::AccessTokenInfo() Request Error : " + throwable.getMessage()));
                    ToastUtils.showInBottom(activity, R.string.common_network_timeout_error);
                }
            } else {
                Logger2.info("SplashActivity::accessTokenInfo() 유효성 체크 성공");
                // Whether a token is present is recorded before the member info is fetched.
                CrashReporter.addToken();
                CrashReporter.getInstance().log("SplashActivity::permissionCheckNextStep()::accessTokenInfo() Token 유효성체크 성공");
                activity.fetchMemberInfo();
            }
            return null;
        }
    }
}
