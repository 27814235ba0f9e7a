// Part of the stand-in for the Daum mobile crash-report library's core (not served): builds a
// report from a crash with what the device and the app tell (package, version, OS, model, times,
// stack trace), and reads a native crash's stack and minidump.
package net.daum.mf.report.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CrashReportDataFactory {

    private final Context context;
    private final Time appStartTime;

    public CrashReportDataFactory(Context context, Time appStartTime) {
        this.context = context;
        this.appStartTime = appStartTime;
    }

    public CrashReportInfo createCrashData(Throwable crash) {
        CrashReportInfo info = new CrashReportInfo();
        info.put(ReportField.PACKAGE_NAME, context.getPackageName());
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi.versionName != null) {
                info.put(ReportField.APP_VERSION, pi.versionName);
            }
        } catch (Exception ignored) {
        }
        info.put(ReportField.ANDROID_VERSION, Build.VERSION.RELEASE);
        info.put(ReportField.PHONE_MODEL, Build.MODEL);
        info.put(ReportField.BRAND, Build.BRAND);
        info.put(ReportField.APP_START_TIME, appStartTime.format2445());
        Time now = new Time();
        now.setToNow();
        info.put(ReportField.CRASH_TIME, now.format2445());
        info.put(ReportField.STACK_TRACE, Log.getStackTraceString(crash));
        return info;
    }

    /** The native frames, one a line. */
    public String getNativeStackTrace(String[] frames) {
        return String.join("\n", frames);
    }

    /** The minidump written under the app's cache folder (or at the path given), Base64-encoded; null if unreadable. */
    public String getMinidumpFile(String minidump) {
        File file = new File(minidump);
        if (!file.isAbsolute()) {
            file = new File(context.getCacheDir(), minidump);
        }
        try {
            return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
