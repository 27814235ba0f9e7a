/*
 * Static helpers that check whether a package is installed and open URLs or an app's store page in
 * an outside activity.
 */
package com.kakao.tv.player.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Opening links and apps. */
public final class IntentUtil {
    private IntentUtil() {
    }

    public static boolean isInstalledApp(Context context, String packageName) {
        try {
            // Flags 0 ask only for the basic package record; a missing package throws, which is
            // read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the app's page in the store app, or on the store's web site without it. */
    public static void startGooglePlay(Context context, String packageName) {
        try {
            // With no app for the market scheme, startActivity throws ActivityNotFoundException
            // and the store's web page opens instead.
            sendActionView(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            sendActionView(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void sendActionView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an Activity start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
