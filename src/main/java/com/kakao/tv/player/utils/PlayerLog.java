/*
 * Wraps android.util.Log behind one static debug switch that starts off, so every method logs
 * nothing until setDebug(true); overloads without a tag use the fixed TAG.
 */
package com.kakao.tv.player.utils;

import android.util.Log;

import java.util.Formatter;

public class PlayerLog {

    public static final String TAG = "kakaotv";

    public static boolean debug;

    public static void setDebug(boolean val) {
        debug = val;
    }
    
    public static boolean isLogEnabled() {
        return debug;
    }

    /**
     * Formatting happens only inside the check, so with logging off the format string and
     * arguments are never processed. It uses java.util.Formatter syntax, so ("%d ms", 12) logs "12
     * ms".
     */
    public static void d(String TAG, String format, Object... args) {
        if (debug) {
            StringBuilder buf = new StringBuilder();
            Formatter formatter = new Formatter(buf);
            formatter.format(format, args);
            Log.d(TAG, buf.toString());
        }
    }

    public static void d(String TAG, String message) {
        if (debug)
            Log.d(TAG, message);
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void e(String TAG, String message) {
        if (debug)
            Log.e(TAG, message);
    }

    public static void e(String message) {
        e(TAG, message);
    }

    /**
     * The TAG parameter shadows the class constant, so the caller's tag is the one logged.
     */
    public static void e(String TAG, String message, Throwable tr) {
        if (debug)
            Log.e(TAG, message, tr);
    }

    public static void e(String message, Throwable tr) {
        e(TAG, message, tr);
    }

    /**
     * Logs the throwable with a fixed message under the default tag.
     */
    public static void e(Throwable tr) {
        e(TAG, "kakaotv player error", tr);
    }

    public static void i(String TAG, String message) {
        if (debug)
            Log.i(TAG, message);
    }

    public static void i(String message) {
        if (debug)
            Log.i(TAG, message);
    }

    public static void w(String TAG, String message) {
        if (debug)
            Log.w(TAG, message);
    }

    public static void v(String TAG, String message) {
        if (debug)
            Log.v(TAG, message);
    }

}
