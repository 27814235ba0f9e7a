// Sign-in stand-in (SDK can't be had): the SDK's log, written to the Android log.
package com.kakao.sdk.common.util;

import android.util.Log;

public final class SdkLog {
    private static final String TAG = "SignInSdk";

    private SdkLog() {
    }

    public static void i(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}
