/*
 * Handles declining an update. It stores the current time and the offered version code as the last
 * cancel, then carries on with checkMigrationAndLaunch so start-up goes on.
 */
package app.base;

import android.content.DialogInterface;

import app.account.PreferenceStore;
import com.kakao.music.SplashActivity;

public final class UpdateCancelClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    /**
     * The version code that was offered in the update dialog; it is saved as the cancelled version
     * when the button is pressed.
     */
    public final long versionCode;

    public UpdateCancelClickListener(SplashActivity activity, long versionCode) {
        this.activity = activity;
        this.versionCode = versionCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceStore.getInstance().setAppUpdateCancelClickTime(System.currentTimeMillis());
        PreferenceStore.getInstance().setAppUpdateCancelClickVersion(versionCode);
        activity.checkMigrationAndLaunch();
    }
}
