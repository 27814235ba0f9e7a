package com.kakao.music.network.api.request;

import com.google.gson.Gson;
import com.kakao.music.fcm.RegistrationIntentService;
import com.kakao.music.http.api.retrofit.ApiClient;

import java.io.IOException;

import retrofit2.Response;

/**
 * The push calls of the old GCM registration: they go to the server's push-token call, which the
 * current FCM registration uses too. Blocking: callers run off the main thread.
 */
public class PushApi {

    /** Registers the token described by {@code json} (did, pushToken, pushType). */
    public static boolean registerPushToken(String json) throws IOException {
        RegistrationIntentService.RegistrationRequest request =
                new Gson().fromJson(json, RegistrationIntentService.RegistrationRequest.class);
        Response<Object> response = ApiClient.API().registerPushToken(request).execute();
        return response.isSuccessful();
    }
}
