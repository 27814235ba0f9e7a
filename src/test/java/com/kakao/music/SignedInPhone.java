package com.kakao.music;

import android.provider.Settings;

import com.kakao.sdk.common.model.ServerHosts;

import sdk.KakaoSdkManager;
import stubs.server.LocalApi;

/**
 * The app as a phone holds it after an earlier run, for tests of screens opened on their own: a
 * device id, the server phase and the sign-in SDK set up (the start chain itself is not run).
 */
public class SignedInPhone extends MusicApplication {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        LocalApi.start();
        LocalApi.presetPhone(this);
        KakaoSdkManager.init(this, "key", null, false, new ServerHosts("kapi", "kauth", "accounts"));
    }
}
