/*
 * Every public method funnels into write() with an android.util.Log priority. The short names v,
 * d, i, w and e and the long names verbose, debug, info, warn and error are therefore aliases at
 * the same levels. Only write() checks the debug flag and appends stack traces.
 */
package com.kakao.music.utils;

import app.navigation.BuildFlags;

/**
 * Log of the old client code: tag and message, optionally with the exception. Like the app's
 * Logger2 it writes only while {@link BuildFlags#isDebug} is set. log() writes at debug level;
 * a() is info and b() is error, as their callers use them.
 */
public final class Log {

    private Log() {
    }

    private static void write(int priority, String tag, String message, Throwable t) {
        // Returns before any string work when the flag is off, so no stack trace is formatted
        // then.
        if (!BuildFlags.isDebug) {
            return;
        }
        if (t != null) {
            // The trace follows a newline in the same entry, for example "load failed" and then
            // the trace lines, rather than going out as a second println.
            message = message + '\n' + android.util.Log.getStackTraceString(t);
        }
        // String.valueOf turns a null message into "null"; with an exception, the concatenation
        // above has already done so.
        android.util.Log.println(priority, tag, String.valueOf(message));
    }

    public static void v(String tag, String message) {
        write(android.util.Log.VERBOSE, tag, message, null);
    }

    public static void d(String tag, String message) {
        write(android.util.Log.DEBUG, tag, message, null);
    }

    public static void i(String tag, String message) {
        write(android.util.Log.INFO, tag, message, null);
    }

    public static void w(String tag, String message) {
        write(android.util.Log.WARN, tag, message, null);
    }

    public static void e(String tag, String message) {
        write(android.util.Log.ERROR, tag, message, null);
    }

    /**
     * This is the only short-name overload that takes a Throwable.
     */
    public static void e(String tag, String message, Throwable t) {
        write(android.util.Log.ERROR, tag, message, t);
    }

    public static void verbose(String tag, String message) {
        write(android.util.Log.VERBOSE, tag, message, null);
    }

    public static void debug(String tag, String message) {
        write(android.util.Log.DEBUG, tag, message, null);
    }

    /**
     * The Throwable overloads differ from their two-argument forms only by the trace that write()
     * appends.
     */
    public static void debug(String tag, String message, Throwable t) {
        write(android.util.Log.DEBUG, tag, message, t);
    }

    public static void info(String tag, String message) {
        write(android.util.Log.INFO, tag, message, null);
    }

    public static void info(String tag, String message, Throwable t) {
        write(android.util.Log.INFO, tag, message, t);
    }

    public static void warn(String tag, String message) {
        write(android.util.Log.WARN, tag, message, null);
    }

    public static void warn(String tag, String message, Throwable t) {
        write(android.util.Log.WARN, tag, message, t);
    }

    public static void error(String tag, String message) {
        write(android.util.Log.ERROR, tag, message, null);
    }

    public static void error(String tag, String message, Throwable t) {
        write(android.util.Log.ERROR, tag, message, t);
    }

    /**
     * log() shares the DEBUG level with d() and debug().
     */
    public static void log(String tag, String message) {
        write(android.util.Log.DEBUG, tag, message, null);
    }

    public static void log(String tag, String message, Throwable t) {
        write(android.util.Log.DEBUG, tag, message, t);
    }

    public static void a(String tag, String message) {
        write(android.util.Log.INFO, tag, message, null);
    }

    public static void b(String tag, String message) {
        write(android.util.Log.ERROR, tag, message, null);
    }
}
