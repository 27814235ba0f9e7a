// Ads stand-in: the native-ad SDK can't be had. Setting it up only records that the app asked;
// no ad is ever loaded or shown.
package ads;

import android.content.Context;

public final class NativeAdInitializer {
    private static Context appContext;

    private NativeAdInitializer() {
    }

    public static void initializeApp(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }
}
