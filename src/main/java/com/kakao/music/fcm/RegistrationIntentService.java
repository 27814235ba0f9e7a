/*
 * Sends the device's push token to the server in background work. start enqueues a job, and
 * onHandleWork either uses the token in the intent or asks FirebaseMessaging for one.
 * registerFcmToken saves the token locally and then posts it with the device id on
 * BackgroundExecutor.
 */
package com.kakao.music.fcm;

import listener.TokenCompleteListener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import app.account.PreferenceStore;
import app.navigation.Analytics;
import app.navigation.Logger2;

import retrofit2.Response;

import com.google.firebase.messaging.FirebaseMessaging;
import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiClient;

import executor.BackgroundExecutor;

import java.io.IOException;

public class RegistrationIntentService extends JobIntentService {
    public static final int JOB_ID = 0;

    static public void start(Context context, Intent intent) {
        // Every enqueue uses job id 1001; JobIntentService expects one fixed id for each service
        // class.
        enqueueWork(context, RegistrationIntentService.class, 1001, intent);
    }

    @Override
    public final void onHandleWork(Intent intent) {
        synchronized ("RegistrationIntentService") {
            String token = intent.getStringExtra("token");

            if (TextUtils.isEmpty(token)) {
                // With no token extra, the current token is requested, and TokenCompleteListener
                // receives the result.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(this, 2));
            } else {
                registerFcmToken(token);
            }
        }
    }

    /**
     * 서버로 토큰을 전송하는 메소드
     */
    static public void registerFcmToken(final String token) {
        // Store the app's FCM token for later use
        PreferenceStore.getInstance().setFcmToken(token);

        final RegistrationRequest registrationRequest = new RegistrationRequest();
        registrationRequest.did = PreferenceStore.getInstance().getDeviceId();
        registrationRequest.pushToken = token;
        registrationRequest.pushType = "gcm";

        // execute() blocks until the response arrives, which is why the request runs on
        // BackgroundExecutor; a failed request is logged and not retried here.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ApiClient.API().registerPushToken(registrationRequest).execute();
                    if (response.isSuccessful()) {
                        Logger2.error("registration FCM token success : " + response.body().toString());
                        Analytics.getTracker()
                                .trackEvent("푸시등록")
                                .page(MusicApplication.getInstance().getCurrentPageName())
                                .track();
                    }
                    // A response that has an error body is logged; a successful one also fires the
                    // 푸시등록 analytics event above.
                    if (response.errorBody() != null) {
                        Logger2.error("registration FCM token error " + response.errorBody().toString());
                    }
                } catch (IOException e) {
                    Logger2.error(e);
                }
            }
        });
    }

    public static class RegistrationRequest {
        public String pushToken;
        public String did;
        public String pushType;
    }
}
