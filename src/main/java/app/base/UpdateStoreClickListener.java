/*
 * Handles accepting an update. It tries to open the store page and finishes the splash activity if
 * that works.
 */
package app.base;

import android.content.DialogInterface;

import app.account.PreferenceStore;
import com.kakao.music.SplashActivity;
import com.kakao.music.util.ActivityLauncher;

public final class UpdateStoreClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final long versionCode;

    public UpdateStoreClickListener(SplashActivity activity, long versionCode) {
        this.activity = activity;
        this.versionCode = versionCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean launched = ActivityLauncher.launchGooglePlay(activity);
        // If the store page could not be opened, it acts like a cancel: it saves the time and
        // version and continues start-up so the user is not left on the splash screen.
        if (launched) {
            activity.finish();
        } else {
            PreferenceStore.getInstance().setAppUpdateCancelClickTime(System.currentTimeMillis());
            PreferenceStore.getInstance().setAppUpdateCancelClickVersion(versionCode);
            activity.checkMigrationAndLaunch();
        }
    }
}
