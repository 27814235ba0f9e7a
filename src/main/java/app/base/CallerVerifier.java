package app.base;

import android.content.Context;
import android.os.Process;

/**
 * Decides which apps may browse and control the player service: this app itself, the system and
 * the media hosts the service is made for (Android Auto, the system media UI).
 */
public final class CallerVerifier {
    private static final String[] MEDIA_HOSTS = {
            "com.android.systemui",
            "com.google.android.projection.gearhead",
            "com.google.android.wearable.app",
            "com.google.android.googlequicksearchbox",
    };

    public final String ownPackage;

    public CallerVerifier(Context context) {
        this.ownPackage = context.getPackageName();
    }

    public boolean isCallerAllowed(Context context, String callingPackage, int callingUid) {
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID || ownPackage.equals(callingPackage)) {
            return true;
        }
        for (String host : MEDIA_HOSTS) {
            if (host.equals(callingPackage)) {
                return true;
            }
        }
        return false;
    }
}
