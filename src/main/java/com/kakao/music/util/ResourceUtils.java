/*
 * Provides static shortcuts to the application's Resources. The Resources object is fetched once
 * from the application instance when the class is initialised, and every method reads through that
 * cached object.
 */
package com.kakao.music.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.kakao.music.MusicApplication;

public class ResourceUtils {
    public final static Resources resources;

    static {
        resources = MusicApplication.getInstance().getResources();
    }

    /**
     * Truncates after scaling by the display density: at density 2.75, 10 dp gives 27.5, which is
     * returned as 27.
     */
    public static int dipToPx(float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, resources.getDisplayMetrics());
    }

    public static int getColor(int i) {
        return resources.getColor(i);
    }

    public static int getDimensionPixelSize(int i) {
        return resources.getDimensionPixelSize(i);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return resources.getDisplayMetrics();
    }

    public static Drawable getDrawable(int i) {
        return resources.getDrawable(i);
    }

    public static Resources getResources() {
        return resources;
    }

    public static String getString(int i) {
        return resources.getString(i);
    }

    public static String getString(int i, Object... formatArgs) {
        return resources.getString(i, formatArgs);
    }

    public static String[] getStringArray(int i) {
        return resources.getStringArray(i);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such dimension exists, and this method then returns 0.
     */
    public static int getStatusBarHeight() {
        int result = 0;
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ResourceUtils.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
