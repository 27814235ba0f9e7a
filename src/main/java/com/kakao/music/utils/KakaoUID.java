package com.kakao.music.utils;

import android.content.Context;

/**
 * The id the old API calls send as device_id: this device's id as MiscUtils finds it (ANDROID_ID
 * once the device has fallen back to it), looked up once per process.
 */
public class KakaoUID {

    private static KakaoUID instance;

    private final Context context;
    private String uid;

    private KakaoUID(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized KakaoUID getInstance(Context context) {
        if (instance == null) {
            instance = new KakaoUID(context);
        }
        return instance;
    }

    public synchronized String getUid() {
        if (uid == null) {
            uid = MiscUtils.getDeviceId2(context);
        }
        return uid;
    }
}
