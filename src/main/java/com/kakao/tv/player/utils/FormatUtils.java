/*
 * Formats counts with grouping separators.
 */
package com.kakao.tv.player.utils;

import java.text.DecimalFormat;

public class FormatUtils {

    /**
     * Groups digits in threes, so 1234567 becomes "1,234,567" in a locale that groups with commas.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("###,###");

    public static String parse(Integer value) {
        return decimalFormat.format(value);
    }

    public static String parse(Long value) {
        // A null count is shown as "0".
        if (value == null) {
            return "0";
        }
        return decimalFormat.format(value);
    }

}
