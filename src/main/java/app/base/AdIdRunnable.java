/*
 * Reads the advertising ID info and, when it is available, saves the ID and its limit-tracking
 * flag in preferences and passes the same pair to the analytics tracker settings.
 */
package app.base;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.account.PreferenceStore;
import app.navigation.Analytics;
import app.navigation.DeviceInfoUtils;

public final class AdIdRunnable implements Runnable {
    @Override
    public void run() {
        AdvertisingIdClient.Info adInfo = DeviceInfoUtils.getAdIdInfo();
        // A null result stores nothing, so any earlier saved ID and flag stay as they were.
        if (adInfo != null) {
            PreferenceStore.getInstance().setAdId(adInfo.getId());
            PreferenceStore.getInstance().setAdIdTrackingLimited(adInfo.isLimitAdTrackingEnabled());
            Analytics.getTracker().getSettings().setAdid(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
        }
    }
}
