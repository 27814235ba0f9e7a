/*
 * Builds and caches the app's user agent strings and reads package version details. A
 * double-checked singleton holds the cached strings, each built on first use from the application
 * context, build info or a string resource, and reused while non-empty. Failures leave the version
 * code at -1 or the version name null.
 */
package app.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

public final class UserAgent {

    public static UserAgent instance;

    public String userAgent;

    public String userAgentForMelon;

    public String packageVersionName;

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static UserAgent getInstance() {
        if (instance == null) {
            synchronized (UserAgent.class) {
                if (instance == null) {
                    instance = new UserAgent();
                }
            }
        }

        return instance;
    }

    /**
     * Read again on every call, not cached; any exception gives -1, which then appears in the user
     * agent.
     */
    public static int getVersionCode() {
        final Context context = MusicApplication.getInstance();

        final PackageManager manager = context.getPackageManager();
        try {
            final PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
        }

        return -1;
    }

    /**
     * A failed lookup leaves the name null, so the lookup is tried again on the next call.
     */
    public String getPackageVersionName() {
        if (TextUtils.isEmpty(packageVersionName)) {
            try {
                final Context context = MusicApplication.getInstance();
                final PackageManager packageManger = context.getPackageManager();
                final PackageInfo packageInfo = packageManger.getPackageInfo(context.getPackageName(), 0);
                packageVersionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return packageVersionName;
    }

    public String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            // For example, version code 100 on SDK 33 with model "AB 12" gives "KakaoMusic/100
            // Android/33 AB12".
            userAgent = "KakaoMusic/"
                    + getVersionCode()
                    + " Android/"
                    + Build.VERSION.SDK_INT
                    + " "
                    + Build.MODEL.replaceAll("\\s+", "");
        }

        return userAgent;
    }

    public String getUserAgentForMelon() {
        if (TextUtils.isEmpty(userAgentForMelon)) {
            // Joins the resource code, the Android release, the version name and the space-free
            // model with "; ". A null version name appears as "null" and is then cached.
            userAgentForMelon = ResourceUtils.getString(R.string.melon_poc_code)
                    + "; Android "
                    + Build.VERSION.RELEASE
                    + "; "
                    + getPackageVersionName()
                    + "; "
                    + Build.MODEL.replaceAll("\\s+", "");
        }

        return userAgentForMelon;
    }
}
