// Sign-in stand-in: the sign-in SDK's set-up object (the SDK can't be had), under the name the
// app's callers use. init keeps the app key and the hosts its calls go to; no key is checked.
package sdk;

import android.content.Context;

import com.kakao.sdk.common.model.ApplicationContextInfo;
import com.kakao.sdk.common.model.ServerHosts;

public final class KakaoSdkManager {
    /** Null until init. */
    public static ApplicationContextInfo applicationContextInfo;
    public static ServerHosts hosts;
    public static String appKey;

    private KakaoSdkManager() {
    }

    public static void init(Context context, String appKey, String customScheme, boolean loggingEnabled, ServerHosts serverHosts) {
        applicationContextInfo = new ApplicationContextInfo(context.getApplicationContext(), appKey, customScheme);
        hosts = serverHosts;
        KakaoSdkManager.appKey = appKey;
    }
}
