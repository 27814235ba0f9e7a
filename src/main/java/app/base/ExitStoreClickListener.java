/*
 * Dialog button handler that finishes the splash activity and then opens the app's store page
 * through ActivityLauncher, so start-up does not go on.
 */
package app.base;

import android.content.DialogInterface;

import com.kakao.music.SplashActivity;
import com.kakao.music.util.ActivityLauncher;

public final class ExitStoreClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public ExitStoreClickListener(SplashActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        ActivityLauncher.launchGooglePlay(activity);
    }
}
