/*
 * An OkHttp interceptor whose constructor kind picks its behaviour. Kind 0, used by ApiClient,
 * tags traffic, sends the request with fresh auth headers and logs the URL and body. While a token
 * exists it resends failed 400 or 403 responses, posts error events for auth failures and records
 * timing for crash reports. Kinds 1 and 2 take their headers from HttpClientProvider and differ
 * only in that kind 1 sets a traffic tag. Any other kind adds only the User-Agent.
 */
package com.kakao.music.http.api.retrofit;

import android.net.TrafficStats;
import android.text.TextUtils;

import app.base.UserAgent;
import crash.CrashReporter;
import app.event.ErrorEvent;
import app.event.EventBusHolder;
import app.image.ApiUrls;
import app.image.HttpClientProvider;

import app.navigation.Logger2;
import app.navigation.SessionState;
import app.util.ConcatHelpers;

import com.kakao.music.util.CommonUtils;
import com.kakao.sdk.auth.AuthApiClient;
import com.kakao.sdk.user.UserApiClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import okio.Buffer;

public final class ClientInterceptor implements Interceptor {
    public final int kind;

    public ClientInterceptor(int kind) {
        this.kind = kind;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.kind) {
            case 0: {
                // The thread stats tag separates socket traffic by kind (1, 2 or 3); kind 2 sets
                // none.
                TrafficStats.setThreadStatsTag(1);
                Response response = chain.proceed(ApiClient.addAuthHeaders(chain));
                String string = response.request().url().toString();
                Logger2.e("Request [" + chain.request().method() + "] " + string);
                String str;
                // The request body is copied into a separate buffer and read as UTF-8 for logging;
                // it stays empty when there is no body.
                if (chain.request().body() != null) {
                    Buffer buffer = new Buffer();
                    chain.request().body().writeTo(buffer);
                    str = buffer.readUtf8();
                } else {
                    str = "";
                }
                if (!TextUtils.isEmpty(str)) {
                    Logger2.i(ConcatHelpers.concatStrings("Request Body : ", str));
                }
                // The crash reporter keeps the last request with a fixed retry count of 1, even
                // when more attempts follow.
                CrashReporter.setLastRequestApi("Request Url : " + string + " / RetryCnt : 1 / Request Body : " + str);
                // Retries up to three attempts in total on 400/403 responses
                int retryCount = 1;
                // The loop runs only while the current response fails, and each break returns that
                // response.
                while (!response.isSuccessful()) {
                    int nextRetryCount = retryCount + 1;
                    if (response.headers() == null) {
                        break;
                    }
                    String string2 = response.request().url().toString();
                    // Payment order, listen logs, push and in-app order URLs are never resent;
                    // only the in-app check matches by substring, the others need the exact URL.
                    if (TextUtils.equals(ApiUrls.API_PAYMENT_ORDER, string2) || TextUtils.equals(ApiUrls.API_LOG_TRACK_LISTEN, string2) || TextUtils.equals(ApiUrls.API_LOG_BGM_LISTEN, string2) || TextUtils.equals(ApiUrls.API_PUSH, string2) || string2.contains(ApiUrls.API_INAPP_ORDER)) {
                        break;
                    }
                    // Without a stored token, the loop posts an ErrorEvent with the status and URL
                    // and stops.
                    if (!AuthApiClient.getInstance().hasToken()) {
                        EventBusHolder.getInstance().post(new ErrorEvent("AccessClient::isFailureWithRetry()::hasToken() AccessToken Empty / " + response.code() + ", " + string2));
                        break;
                    }
                    // The token info request is made on every pass, and its result only goes to
                    // AccessTokenCallback's logging.
                    UserApiClient.getInstance().accessTokenInfo(new AccessTokenCallback(0));
                    int iCode = response.code();
                    // retryCount counts attempts made; for example, three 403 responses give
                    // attempts 1, 2 and 3, and the third response is returned.
                    if (retryCount >= 3) {
                        if ((iCode == 400 || iCode == 403) && !AuthApiClient.getInstance().hasToken()) {
                            EventBusHolder.getInstance().post(new ErrorEvent("AccessClient::isFailureWithRetry() AccessToken Empty : " + iCode + ", " + string2 + ", retry : " + retryCount));
                        }
                        break;
                    }
                    if (iCode != 204) {
                        // checkAccessToken runs only before the first resend. The old body is
                        // closed first, because OkHttp needs the previous response closed before
                        // proceed is called again.
                        if (iCode == 403 || iCode == 400) {
                            if (retryCount == 1) {
                                CommonUtils.checkAccessToken();
                            }
                            response.body().close();
                            // The resend rebuilds the auth headers, so it picks up any token that
                            // has changed.
                            response = chain.proceed(ApiClient.addAuthHeaders(chain));
                            Logger2.e("\uc694\uccad \uc7ac\uc2dc\ub3c4 " + nextRetryCount + "/3, " + string);
                            retryCount = nextRetryCount;
                            continue;
                        }
                        // Statuses other than 400, 401 and 403 stop without an event.
                        if (iCode != 401) {
                            break;
                        }
                    }
                    // A 401 posts an ErrorEvent with the status and URL and is returned without a
                    // resend.
                    EventBusHolder.getInstance().post(new ErrorEvent("AccessClient::isFailureWithRetry() : " + iCode + ", " + string2));
                    break;
                }
                // The bookkeeping uses the final response, so its code and its send-to-receive
                // time describe the last attempt.
                SessionState.getInstance().putAPICallEvent(string);
                CrashReporter.getInstance().log("[" + response.code() + "] " + string);
                CrashReporter.setLastApiResponseTime(response.receivedResponseAtMillis() - response.sentRequestAtMillis());
                return response;
            }
            case 1:
                TrafficStats.setThreadStatsTag(2);
                return chain.proceed(HttpClientProvider.addAuthHeaders(chain));
            case 2:
                return chain.proceed(HttpClientProvider.addAuthHeaders(chain));
            default:
                TrafficStats.setThreadStatsTag(3);
                // Only the User-Agent header is added; no access token is sent.
                return chain.proceed(chain.request().newBuilder().addHeader("User-Agent", UserAgent.getInstance().getUserAgent()).build());
        }
    }
}
