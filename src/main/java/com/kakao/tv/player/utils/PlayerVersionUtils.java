/*
 * Compares the running SDK level with three platform releases; each check is true on that release
 * and every later one, so a Lollipop device passes all three.
 */
package com.kakao.tv.player.utils;

import android.os.Build;

/** Which platform features the device's Android version has. */
public final class PlayerVersionUtils {
    private PlayerVersionUtils() {
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
