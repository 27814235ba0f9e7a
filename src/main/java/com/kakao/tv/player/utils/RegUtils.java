/*
 * Tests whether a string is made only of decimal digits.
 */
package com.kakao.tv.player.utils;

import android.text.TextUtils;

public class RegUtils {

    public static boolean isNumeric(String value) {
        if(TextUtils.isEmpty(value)) {
            return false;
        }
        // matches() must cover the whole string, so "12a" and "-5" fail; null or empty input fails
        // earlier.
        return value.matches("\\d+");
    }
}
