package com.kakao.music.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion for the old screens. Widths are the current display's in pixels,
 * so they follow the orientation.
 */
public class DisplayHelper {

    public static int getDisplayWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayWidth(context);
    }

    public static int dpToPx(Context context, int dp) {
        return MiscUtils.dpToPx(context, dp);
    }

    public static int dpToPixel(Context context, int dp) {
        return MiscUtils.dpToPx(context, dp);
    }
}
