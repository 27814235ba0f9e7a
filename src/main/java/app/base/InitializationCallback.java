/*
 * Handles the start-up initialization response. It saves the unable-artist data in session state
 * and compares the running version code with the server's min/max range. From that it shows a
 * forced update dialog, shows an optional update dialog, or goes on to checkMigrationAndLaunch. A
 * missing range or a failed request also goes on to checkMigrationAndLaunch, so neither one stops
 * start-up.
 */
package app.base;

import android.text.TextUtils;

import app.navigation.Logger2;
import app.navigation.SessionState;
import com.kakao.music.SplashActivity;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AppVersionDto;
import com.kakao.music.model.dto.InitializationDto;

public final class InitializationCallback extends ApiCallback<InitializationDto> {
    public final SplashActivity activity;

    /**
     * The first activity receives the result handling; the second is only handed to the
     * ApiCallback base.
     */
    public InitializationCallback(SplashActivity activity, SplashActivity activity2) {
        super(activity2);
        this.activity = activity;
    }

    @Override
    public void onSuccess(InitializationDto initializationDto) {
        SessionState.getInstance().setUnableArtist(initializationDto.getUnableArtist());
        AppVersionDto appVersionRange = initializationDto.getAppVersionRange();
        long appVersionCode = UserAgent.getVersionCode();
        SplashActivity activity2 = activity;
        // The range, its min and its max must all be present; if any one is null the version check
        // is skipped.
        if (appVersionRange != null && appVersionRange.getMinAppVersion() != null && appVersionRange.getMaxAppVersion() != null) {
            long versionCode = appVersionRange.getMinAppVersion().getVersionCode();
            long versionCode2 = appVersionRange.getMaxAppVersion().getVersionCode();
            String message = appVersionRange.getMaxAppVersion().getMessage();
            // The max version name is stored before any decision, so it is saved whichever branch
            // follows.
            SessionState.getInstance().setMaxAppVersionName(appVersionRange.getMaxAppVersion().getVersionName());
            Logger2.error("##### minVer : " + versionCode);
            Logger2.error("##### maxVer : " + versionCode2);
            Logger2.error("##### appVersionCode : " + appVersionCode);
            Logger2.error("##### result.getMaxAppVersion().getStatus() : " + appVersionRange.getMaxAppVersion().getStatus());
            Logger2.error("##### message : " + message);
            // A running version below the minimum gets the forced dialog (flag true). For example,
            // min 100 and app 95 gives the forced dialog.
            if (versionCode > appVersionCode) {
                SplashActivity.showUpdateDialog(activity2, true, versionCode2, message);
            } else if (versionCode2 <= appVersionCode || !TextUtils.equals("7", appVersionRange.getMaxAppVersion().getStatus())) {
                activity2.checkMigrationAndLaunch();
            } else {
                SplashActivity.showUpdateDialog(activity2, false, versionCode2, message);
            }
        } else {
            activity2.checkMigrationAndLaunch();
        }
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // The error is logged and start-up continues as if no range had been sent.
        Logger2.error("load Me version check error : " + errorMessage.getCode() + ", " + errorMessage.getMessage());
        activity.checkMigrationAndLaunch();
    }
}
