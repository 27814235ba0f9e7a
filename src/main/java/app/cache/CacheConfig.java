/*
 * Holds process-wide cache settings in static fields that callers read and change through plain
 * getters and setters. The static block fills in a default cache directory when the class loads.
 * Debug mode is on when either the build reports debug or forceDebug has been set.
 */
package app.cache;

import android.os.Environment;
import android.text.TextUtils;

import app.buildinfo.BuildInfo;
import app.navigation.Logger2;

public final class CacheConfig {
    public static boolean forceDebug;
    public static String  cacheDir;
    /**
     * Defaults to 1 until setMode changes it.
     */
    public static int     mode    = 1;
    public static boolean verbose;
    /**
     * 1024 × 1024 × 1024 = 1,073,741,824 bytes.
     */
    public static long    maxSize = 1024L * 1024L * 1024L; // 1G

    public static void setMaxSize(long maxSize) {
        CacheConfig.maxSize = maxSize;
    }

    public static long getMaxSize() {
        return maxSize;
    }


    public static int getMode() {
        return mode;
    }

    public static boolean isVerbose() {
        return verbose;
    }

    /**
     * True if either source says so; forceDebug cannot turn debug off for a debug build.
     */
    public static boolean isDebugEnabled() {
        return (BuildInfo.isDebug() || forceDebug);
    }

    /**
     * @param cacheDir default:{@link android.os.Environment#getExternalStorageDirectory()}
     */
    public static void setCacheDir(String cacheDir) {
        CacheConfig.cacheDir = cacheDir;
    }

    public static void setForceDebug(boolean forceDebug) {
        CacheConfig.forceDebug = forceDebug;
    }

    public static String getCacheDir() {
        return cacheDir;
    }

    public static void setVerbose(boolean verbose) {
        CacheConfig.verbose = verbose;
    }

    public static void setMode(int mode) {
        CacheConfig.mode = mode;
    }

    static {
        // Stays null if the canonical lookup throws, which sends control into the fallback below.
        String dir = null;
        try {
            // Tries the canonical path first; getCanonicalPath can throw an IOException, which is
            // logged and not rethrown.
            dir = Environment.getExternalStorageDirectory().getCanonicalPath();
            cacheDir = dir + "/mcache";
        } catch (Exception e) {
            Logger2.e(e);
        }

        // isEmpty covers both null and "", so the plain getPath fallback runs whether the first
        // attempt threw or returned nothing. If both attempts fail, cacheDir stays null until
        // setCacheDir is called.
        if (TextUtils.isEmpty(dir)) {
            try {
                dir = Environment.getExternalStorageDirectory().getPath();
                cacheDir = dir + "/mcache";
            } catch (Exception e) {
                Logger2.e(e);
            }
        }
    }
}
