package app.base;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Decides which apps may browse the player service's media tree (PlayerService.onGetRoot): this
 * app, the system, and the hosts that show media to a driver or a user away from the phone
 * (Android Auto, its desktop simulator, the Assistant, Wear OS, the system UI's media controls).
 * The package must belong to the calling uid, so a caller can't borrow a host's name.
 */
public final class CallerVerifier {

    private static final Set<String> ALLOWED_PACKAGES = new HashSet<>(Arrays.asList(
            "com.google.android.projection.gearhead",
            "com.google.android.autosimulator",
            "com.google.android.googlequicksearchbox",
            "com.google.android.wearable.app",
            "com.android.systemui"));

    private final String ownPackage;

    public CallerVerifier(Context context) {
        this.ownPackage = context.getPackageName();
    }

    public boolean isCallerAllowed(Context context, String callingPackage, int callingUid) {
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) {
            return true;
        }
        String[] packages = context.getPackageManager().getPackagesForUid(callingUid);
        if (packages == null || !Arrays.asList(packages).contains(callingPackage)) {
            return false;
        }
        return TextUtils.equals(ownPackage, callingPackage) || ALLOWED_PACKAGES.contains(callingPackage);
    }
}
