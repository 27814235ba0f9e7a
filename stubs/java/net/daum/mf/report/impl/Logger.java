// Part of the stand-in for the Daum mobile crash-report library's core (not served): its log.
package net.daum.mf.report.impl;

import android.util.Log;

public final class Logger {
    private static final String TAG = "MobileReportLib";

    private Logger() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
