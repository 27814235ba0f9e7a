/*
 * Reads string and dimension resources, and the default display's pixel width, height and density,
 * through a Context.
 */
package com.kakao.tv.player.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AndroidUtils {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        return context.getResources().getString(resId, formatArgs);
    }

    /**
     * Each screen call builds a fresh DisplayMetrics and fills it from the default display, so the
     * value is read anew on every call and never cached.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Returns the density in dots per inch, for example 480 on an xxhdpi screen, not a scale
     * factor.
     */
    public static int getDensityDpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi;
    }

    /**
     * getDimensionPixelSize converts the dimension to whole pixels by rounding, and gives at least
     * 1 for any non-zero size.
     */
    public static int getDimenToPixel(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

}
