/*
 * Counts resumed activities through application lifecycle callbacks to tell whether any app
 * activity is in the foreground. init registers the single holder-created instance once; each
 * resume adds one, each pause subtracts one, and isForeground reports a count above zero.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.navigation.Logger2;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Counts resumed, not started, activities; the start and stop callbacks only log it.
     */
    public static int foregroundCount;

    public static ForegroundTracker instance;

    public static final class InstanceHolder {

        public static final ForegroundTracker instance = new ForegroundTracker();
    }

    public static ForegroundTracker getInstance() {
        return InstanceHolder.instance;
    }

    public static void init(Application application) {
        // The static instance field also serves as a registered flag, so repeated init calls
        // register the callbacks only once.
        if (instance == null) {
            instance = getInstance();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public boolean isForeground() {
        Logger2.w("running : " + foregroundCount);
        return foregroundCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger2.w("onActivityStarted : " + foregroundCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++foregroundCount;
        Logger2.w("onActivityResumed : " + foregroundCount);

    }

    @Override
    public void onActivityPaused(Activity activity) {
        --foregroundCount;
        Logger2.w("onActivityPaused : " + foregroundCount);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger2.w("onActivityStopped : " + foregroundCount);


    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
