/*
 * Fetches a GCM token for the app's sender ID on the IntentService worker thread, stores it in
 * preferences, and sends it as JSON with the device id to the server. Progress is announced
 * through local broadcasts: "registrationGenerating" before the work, then "registrationComplete"
 * with a "token" extra. KakaoMusicInstanceIDListenerService starts this service whenever the token
 * is refreshed.
 */
package com.kakao.music.gcm;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;
import com.google.gson.Gson;
import com.kakao.music.R;
import com.kakao.music.network.api.request.PushApi;
import app.navigation.Logger2;
import app.account.PreferenceStore;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {

    private final static String TAG_NOT_USED = "RegistrationIntentService";

    protected final Logger2 logger = new Logger2(getClass());

    public RegistrationIntentService() {
        super(TAG_NOT_USED);
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onHandleIntent(Intent intent) {

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationGenerating"));

        InstanceID instanceID = InstanceID.getInstance(this);

        String token = null;
        try {
            // Locking on the interned string constant makes token fetch and upload run one at a
            // time within this process.
            synchronized (TAG_NOT_USED) {

                // R.string.gcm_defaultSenderId is the Sender ID
                token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);

                // 토큰저장
                PreferenceStore.getInstance().setFcmToken(token);

                PushTokenRequest pushTokenRequest = new PushTokenRequest();
                pushTokenRequest.did = PreferenceStore.getInstance().getDeviceId();
                pushTokenRequest.pushToken = token;
                pushTokenRequest.pushType = "gcm";

                Gson gg = new Gson();
                PushApi.registerPushToken(gg.toJson(pushTokenRequest));
            }
        } catch (IOException e) {
            // On IOException only the stack trace is printed. The completion broadcast is still
            // sent, with a null token if getToken threw.
            e.printStackTrace();
        }

        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Gson writes these field names as the JSON keys, for example
     * {"did":…,"pushToken":…,"pushType":"gcm"}.
     */
    public static class PushTokenRequest {
        public String did;
        public String pushToken;
        public String pushType;
    }
}
