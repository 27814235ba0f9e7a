// Part of the stand-in for the Daum mobile crash-report library's core (not served); it sits
// beside ReportHandlerManager, which it calls, so it can't compile before the main code. An
// uncaught exception is stored as a report, then handed on to the handler that was there before.
package net.daum.mf.report.impl;

import android.content.Context;

public final class JavaCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final JavaCrashHandler instance = new JavaCrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    public static JavaCrashHandler getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            ReportHandlerManager manager = ReportHandlerManager.getInstance();
            CrashReportDataFactory factory = manager.getCrashReportDataFactory();
            if (factory != null) {
                manager.saveCrashInfo(factory.createCrashData(e));
            }
        } catch (Throwable ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
