/*
 * A process-wide logger that writes to android.util.Log under a fixed default tag or a given one.
 * Whether a call prints depends on the one shared logLevel field: each method's switch lists the
 * configured levels at which it prints. A higher-severity method lists more levels, so error
 * output stays on while debug output is off.
 */
package com.kakao.api;

import android.util.Log;

public class Logger {

    /**
     * Starts at Debug, so debug, info, warn and error all print until setLogLevel changes it.
     */
    private KakaoConfig.LogLevel logLevel = KakaoConfig.LogLevel.Debug;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built Logger to
     * other threads.
     */
    private static volatile Logger instance = null;

    public static Logger getInstance() {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    private Logger() {}

    public void setLogLevel(KakaoConfig.LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Compares enum declaration order: true when the given level is declared at or after the
     * configured one.
     */
    public boolean isLoggable(KakaoConfig.LogLevel level) {
        return this.logLevel.compareTo(level) <= 0;
    }

    public void debug(String message) {
        debug("kakao-android-sdk", message);
    }

    public void info(String message) {
        info("kakao-android-sdk", message);
    }

    public void warn(String message) {
        warn("kakao-android-sdk", message);
    }

    public void error(String message) {
        error("kakao-android-sdk", message);
    }

    /**
     * Verbose falls through to Debug, so both configurations print. Any other configured level
     * prints nothing, since there is no default case.
     */
    public void debug(String tag, String message) {
        switch (logLevel) {
            case Verbose:
            case Debug:
                Log.d(tag, message);
                break;
        }
    }

    public void info(String tag, String message) {
        switch (logLevel) {
            case Verbose:
            case Debug:
            case Info:
                Log.i(tag, message);
                break;
        }
    }

    public void warn(String tag, String message) {
        switch (logLevel) {
            case Verbose:
            case Debug:
            case Info:
            case Warn:
                Log.w(tag, message);
                break;
        }
    }

    /**
     * Prints at every listed level. A LogLevel constant not named here would silence even errors.
     */
    public void error(String tag, String message) {
        switch (logLevel) {
            case Verbose:
            case Debug:
            case Info:
            case Warn:
            case Error:
                Log.e(tag, message);
                break;
        }
    }

    public void logThrowable(Throwable throwable) {
        logError("kakao-android-sdk", throwable);
    }

    public void logError(String tag, Throwable throwable) {
        switch (logLevel) {
            case Verbose:
            case Debug:
            case Info:
            case Warn:
            case Error:
                Log.e(tag, throwable.getLocalizedMessage(), throwable);
                break;
        }
    }
}
