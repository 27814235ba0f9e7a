// Sign-in stand-in: what the sign-in SDK keeps about the app after init (the SDK can't be had).
package com.kakao.sdk.common.model;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public final class ApplicationContextInfo {
    private final Context applicationContext;
    private final String appKey;
    private final String customScheme;

    public ApplicationContextInfo(Context applicationContext, String appKey, String customScheme) {
        this.applicationContext = applicationContext;
        this.appKey = appKey;
        // without one the SDK takes "kakao" + the app key
        this.customScheme = customScheme != null ? customScheme : "kakao" + appKey;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCustomScheme() {
        return customScheme;
    }

    /** The client description sent with sign-in calls: SDK, OS, language, device and package. */
    public String getKaHeader() {
        return "sdk/stand-in os/android-" + Build.VERSION.SDK_INT + " lang/" + Locale.getDefault().toLanguageTag()
                + " device/" + Build.MODEL + " android_pkg/" + applicationContext.getPackageName();
    }
}
