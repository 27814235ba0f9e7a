package lambda;

import android.content.Context;
import android.content.pm.PackageManager;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;

import app.image.ApiUrls;

/**
 * Sentry options callback of the application (taskId 6, with the application and its context):
 * reports carry the server phase as their environment and the app version as their release. A
 * build that names no DSN leaves it empty, which keeps the SDK off.
 */
public final class OptionsConfigurationLambda implements Sentry.OptionsConfiguration<SentryAndroidOptions> {
    public final int taskId;
    public final Object application;
    public final Context context;

    public OptionsConfigurationLambda(int taskId, Object application, Context context) {
        this.taskId = taskId;
        this.application = application;
        this.context = context;
    }

    @Override
    public void configure(SentryAndroidOptions options) {
        if (options.getDsn() == null) {
            options.setDsn("");
        }
        options.setEnvironment(ApiUrls.getApiHostName());
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            options.setRelease(context.getPackageName() + "@" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            options.setRelease(context.getPackageName());
        }
    }
}
