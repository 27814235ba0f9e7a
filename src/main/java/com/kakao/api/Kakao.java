/*
 * Provides an abstract entry point that stores client credentials in the KakaoTokenManager
 * singleton and drives login, logout, unregister and age-level checks on top of it. Login first
 * tries to hand off to an installed app through an ACTION_SEND intent built from the base URL,
 * package name and minimum version that a subclass supplies. Failing that, it opens a web dialog
 * whose query parameters come from the token manager and the device locale. Each network call
 * wraps the caller's handler in an anonymous KakaoResponseHandler that relays results as Message
 * what codes 0 (started), 1 (success) and 2 (failure). An authorization code given to
 * processAuthorizationCode is persisted through SharedUtil so that resumeAuthorization can
 * exchange it later.
 */
package com.kakao.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;


import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Subclasses supply the three abstract getters that tryAppLogin and showAuthDialog use to target
 * an app. Token state is read and written only through KakaoTokenManager.getInstance(), so it is
 * not held per instance.
 */
public abstract class Kakao {

    /**
     * Set to true by processAuthorizationCode and read only by resumeAuthorization, where it
     * blocks reuse of a stored code; nothing in this class sets it back to false.
     */
    private boolean authInProgress = false;

    /**
     * The checked Exception escapes undeclared (see sneakyThrow). All three values are checked
     * before any state is stored, so a failed construction leaves the token manager untouched.
     */
    public Kakao(Context Context, String clientId, String clientSecret, String redirectUri) {
        if(TextUtils.isEmpty(clientId)) throw sneakyThrow(new Exception("clientId is invalid during init kakao sdk."));
        if(TextUtils.isEmpty(clientSecret)) throw sneakyThrow(new Exception("clientSecret is invalid during init kakao sdk."));
        if(TextUtils.isEmpty(redirectUri))	throw sneakyThrow(new Exception("redirectUri is invalid during init kakao sdk."));
        KakaoTokenManager.getInstance().setClientId(clientId);
        KakaoTokenManager.getInstance().setClientSecret(clientSecret);
        KakaoTokenManager.getInstance().setRedirectUri(redirectUri);
        // SharedUtil, which resumeAuthorization and processAuthorizationCode later reach through
        // getInstance(), is initialised here with the context and client id.
        SharedUtil.init(Context, clientId);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Keys are compared case-sensitively with equals; any other key, including null, yields null.
     */
    public static Object getService(String serviceKey) {
        if("KAKAO_PUSH_SERVICE".equals(serviceKey)) {
            return KakaoPushService.getInstance();
        } else if("STORY_POST_SERVICE".equals(serviceKey)) {
            return StoryPostService.getInstance();
        } else if("KAKAO_PAYMENT_SERVICE".equals(serviceKey)) {
            return KakaoPaymentService.getInstance();
        }
        return null;
    }

    public void saveToken(String accessToken, String refreshToken) {
        KakaoTokenManager.getInstance().setTokens(accessToken, refreshToken);
    }

    public void addTokenListener(KakaoTokenListener listener) {
        KakaoTokenManager.getInstance().setTokenListener(listener);
    }

    public void setLogLevel(KakaoConfig.LogLevel logLevel) {
        Logger.getInstance().setLogLevel(logLevel);
    }

    public boolean isLoggedIn() {
        return KakaoTokenManager.getInstance().hasTokens();
    }

    /**
     * Does nothing, and sends no message to the handler, once processAuthorizationCode has run on
     * this instance or when no fresh stored code exists.
     */
    public void resumeAuthorization(final KakaoResponseHandler handler) {
        if(!authInProgress) {
            // Either the code key or the timestamp key is enough to enter. Because of abs(), a
            // timestamp up to ten minutes in the future also passes. Example: a code saved 9
            // minutes ago gives 540000 < 600000 and is reused; one saved 11 minutes ago gives
            // 660000 and nothing happens.
            if(SharedUtil.getInstance().contains("AuthorizationCode") ||
                    SharedUtil.getInstance().contains("AuthorizationCodeGotAt")) {
                // a stored authorization code is only reused within ten minutes
                if(Math.abs(SharedUtil.getInstance().getAuthorizationCodeGotAt() - System.currentTimeMillis()) < 600000L) {
                    // requestAccessToken receives only the handler, so the code is placed in the
                    // token manager first.
                    KakaoTokenManager.getInstance().setAuthCode(SharedUtil.getInstance().getAuthorizationCode());
                    KakaoTaskManager.requestAccessToken(handler);
                }
            }
        }
    }

    /**
     * Posts an empty parameter list to token/need_refresh and relays success as what 1. A failure
     * with returnCode -220 is not relayed; instead requestWithParams is called with null arguments
     * and the original handler. Every other failure is relayed as what 2.
     */
    private void requestTokenRefresh(final KakaoResponseHandler handler) {
        Logger.getInstance().debug("needRefreshToken");
        String url = UriManager.buildJsonPath("token", "need_refresh");
        KakaoResponseHandler actualHandler = new KakaoResponseHandler(handler.getContext()) {
            @Override
            protected void onSuccess(int statusCode, int returnCode, JSONObject result) {
                handler.sendMessage(Message.obtain(handler, 1, statusCode, returnCode, result));
            }

            @Override
            public void onFailure(int statusCode, int returnCode, JSONObject result) {
                if(returnCode == -220) {
                    KakaoTaskManager.requestWithParams(null, null, handler, null);
                } else {
                    handler.sendMessage(Message.obtain(handler, 2, statusCode, returnCode, result));
                }
            }
        };
        KakaoTaskManager.request(KakaoTask.HttpMethod.Post, url, actualHandler, new ArrayList<BasicNameValuePair>(), false);
    }

    /**
     * The web dialog opens only when tryAppLogin did not start an activity; in the app case the
     * result arrives through onActivityResult under requestCode, not through handler.
     */
    public void login(final Activity activity, final int requestCode, final KakaoResponseHandler handler) {
        Logger.getInstance().debug("login()");
        if(!tryAppLogin(activity, requestCode, handler)) {
            startWebLogin(activity, handler);
        }
    }

    /**
     * Relays start as what 0, success as 1 and failure as 2. signOut runs only on success, so
     * after a failed logout isLoggedIn still reports the stored tokens.
     */
    public void logout(final KakaoResponseHandler handler) {
        Logger.getInstance().debug("logout");
        String url = UriManager.buildJsonPath("accounts", "logout");
        KakaoResponseHandler actualHandler = new KakaoResponseHandler(handler.getContext()) {
            @Override
            public void onStart() {
                super.onStart();
                handler.sendMessage(Message.obtain(handler, 0));
            }

            @Override
            protected void onSuccess(int statusCode, int returnCode, JSONObject result) {
                KakaoTokenManager.getInstance().signOut();
                handler.sendMessage(Message.obtain(handler, 1, statusCode, returnCode, result));
            }

            @Override
            public void onFailure(int statusCode, int returnCode, JSONObject result) {
                handler.sendMessage(Message.obtain(handler, 2, statusCode, returnCode, result));
            }
        };
        KakaoTaskManager.request(KakaoTask.HttpMethod.Get, url, actualHandler, new ArrayList<BasicNameValuePair>(), false);
    }

    /**
     * Same flow as logout but against accounts/unregister; local tokens are cleared only after a
     * successful response.
     */
    public void unregister(final KakaoResponseHandler handler) {
        Logger.getInstance().debug("unregister");
        String url = UriManager.buildJsonPath("accounts", "unregister");
        KakaoResponseHandler actualHandler = new KakaoResponseHandler(handler.getContext()) {
            @Override
            public void onStart() {
                super.onStart();
                handler.sendMessage(Message.obtain(handler, 0));
            }

            @Override
            protected void onSuccess(int statusCode, int returnCode, JSONObject result) {
                KakaoTokenManager.getInstance().signOut();
                handler.sendMessage(Message.obtain(handler, 1, statusCode, returnCode, result));
            }

            @Override
            public void onFailure(int statusCode, int returnCode, JSONObject result) {
                handler.sendMessage(Message.obtain(handler, 2, statusCode, returnCode, result));
            }
        };
        KakaoTaskManager.request(KakaoTask.HttpMethod.Get, url, actualHandler, new ArrayList<BasicNameValuePair>(), false);
    }

    /**
     * The launch URI is getBaseUrl() with the client id appended directly. The activity starts
     * only if some activity resolves the intent and the installed version code is at least
     * getMinAppVersion(). Example: with a minimum of 100, installed version 99 returns false and
     * login falls back to the web.
     */
    private boolean tryAppLogin(Activity activity, final int requestCode, KakaoResponseHandler handler) {
        boolean talkRedirected = false;
        Uri packageLaunchUri = Uri.parse(getBaseUrl() + KakaoTokenManager.getInstance().getClientId());
        Intent intent = new Intent(Intent.ACTION_SEND, packageLaunchUri);
        int userVersion = KakaoUtil.getAppVersionCode(activity, getPackageName());
        if (KakaoUtil.canResolveIntent(activity, intent) && userVersion >= getMinAppVersion()) {
            activity.startActivityForResult(intent, requestCode);
            talkRedirected = true;
        }
        return talkRedirected;
    }

    protected abstract String getBaseUrl();

    /**
     * Package whose version code tryAppLogin compares and showAuthDialog sends as the v parameter.
     */
    protected abstract String getPackageName();

    /**
     * Inclusive lower bound on that version code for the app login path.
     */
    protected abstract int getMinAppVersion();

    /**
     * Refreshes the token first; any refresh failure is relayed as what 2. On success it opens the
     * age dialog, sending requestCode as age_limit and the level's numeric value.
     */
    final void refreshTorbeTro(final Activity activity,final KakaoResponseHandler handler,final int requestCode,final TorbeTroLevel level) {
        requestTokenRefresh(new KakaoResponseHandler(activity){
            @Override
            protected void onFailure(int statusCode, int returnCode,
                                     JSONObject result) {
                handler.sendMessage(Message.obtain(handler, 2, statusCode, returnCode, result));
            }

            @Override
            protected void onSuccess(int statusCode, int returnCode,
                                     JSONObject result) {

                ArrayList<BasicNameValuePair> parameter = new ArrayList<BasicNameValuePair>(3);
                parameter.add(new BasicNameValuePair("age_limit",String.valueOf(requestCode)));
                parameter.add(new BasicNameValuePair("torbetro_level",level.toString()));
                // Read inside onSuccess, so the token sent is the one present after the refresh
                // request completes.
                parameter.add(new BasicNameValuePair("access_token", KakaoTokenManager.getInstance().getAccessToken()));
                showAuthDialog(activity,handler,"연령인증","/ageauths/main.html",parameter);
            }

        });

    }

    /**
     * optInt yields 0 when torbetro_level is absent or not numeric, so then only NONE passes.
     * Example: server value 10 with OWN_IDENTIFY (20) fails 20 <= 10 and goes to refreshTorbeTro;
     * ACTUAL_NAME (10) passes and the handler gets what 1 with status 200, code 0 and an empty
     * JSON object.
     */
    public void checkTorbeTro(final Activity activity, final KakaoResponseHandler handler,final int requestCode,final TorbeTroLevel level) {
        KakaoResponseHandler responseHandler = new KakaoResponseHandler(activity){

            // Unlike logout and unregister, this override does not call super.onStart().
            @Override
            public void onStart() {
                handler.sendMessage(Message.obtain(handler, 0));
            }
            
            @Override
            protected void onFailure(int statusCode, int returnCode,
                                     JSONObject result) {
                handler.sendMessage(Message.obtain(handler, 2, statusCode, returnCode, result));
            }

            @Override
            protected void onSuccess(int statusCode, int returnCode,
                                     JSONObject result) {
                int serverTorbeTro = result.optInt("torbetro_level");

                if(level.getValue() <= serverTorbeTro){
                    handler.sendMessage(Message.obtain(handler, 1, 200, 0, new JSONObject()));
                } else {
                    refreshTorbeTro(activity,handler,requestCode,level);
                }
            }};

        ArrayList<BasicNameValuePair> parameter = new ArrayList<BasicNameValuePair>();

        KakaoTaskManager.request(KakaoTask.HttpMethod.Get, UriManager.buildJsonPath("accounts", "age_auth"), responseHandler, parameter, false);
    }

    public void startWebLogin(Activity activity, KakaoResponseHandler handler) {
        showAuthDialog(activity,handler,"카카오 로그인","/sdks/main.html",new ArrayList<BasicNameValuePair>());
    }

    final void showAuthDialog(Activity activity,KakaoResponseHandler handler,String title, String urlPath, ArrayList<BasicNameValuePair> param) {
        // A null activity produces no dialog and is reported as what 2 with status 0 and code
        // -500.
        if(activity == null) {
            Logger.getInstance().error("startWebView, Activity is null.");
            handler.sendMessage(Message.obtain(handler, 2, 0, -500, KakaoMessage.unknownError()));
        } else {
            // Only the language part of the configured locale is sent, as lang.
            Locale locale = activity.getResources().getConfiguration().locale;
            int userVersion = KakaoUtil.getAppVersionCode(activity, getPackageName());


            KakaoAuthWebLoginDialog dlg = new KakaoAuthWebLoginDialog(activity,handler,title)
                    .setUrl(KakaoConfig.authUrl + urlPath)
                    .addParameter("client_id", KakaoTokenManager.getInstance().getClientId())
                    .addParameter("client_secret", KakaoTokenManager.getInstance().getClientSecret())
                    .addParameter("os", "android")
                    .addParameter("lang", locale.getLanguage())
                    .addParameter("v", Integer.toString(userVersion))
                    .addParameter("sdk_ver", "1.1.8");

            // Caller parameters are added after the fixed ones, in list order.
            for (BasicNameValuePair bnvp : param) {
                dlg.addParameter(bnvp.getName(), bnvp.getValue());
            }
            dlg.show();
        }
    }

    /**
     * The flag is set before the code is checked, so resumeAuthorization stops working on this
     * instance even when the code turns out empty. A non-empty code is persisted, set on the token
     * manager and exchanged for tokens.
     */
    public void processAuthorizationCode(String authorizationCode, boolean fallbackToWeb, Activity activity, KakaoResponseHandler authHandler) {
        authInProgress = true;
        Logger.getInstance().debug("processAuthorizationCode()");
        if(!TextUtils.isEmpty(authorizationCode)) {
            SharedUtil.getInstance().saveAuthorizationCode(authorizationCode);
            KakaoTokenManager.getInstance().setAuthCode(authorizationCode);
            KakaoTaskManager.requestAccessToken(authHandler);
        } else {
            Logger.getInstance().error("authorization_code is null.");
            // Web login opens only when fallback is requested and an activity exists. Otherwise
            // onFailure is called directly on the current thread with status 200 and code -500,
            // not posted as a message.
            if(fallbackToWeb && activity != null) {
                startWebLogin(activity, authHandler);
            } else {
                authHandler.onFailure(200, -500, KakaoMessage.unknownError());
            }
        }
    }
}
