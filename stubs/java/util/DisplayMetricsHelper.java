// Emoticon SDK replacement (the SDK can't be had): its display-size helper, used by the SDK parts
// in the tree (app/emoticon).
package util;

import android.content.Context;
import android.content.res.Resources;

public final class DisplayMetricsHelper {
    public static final DisplayMetricsHelper INSTANCE = new DisplayMetricsHelper();

    private DisplayMetricsHelper() {
    }

    /** Width of the screen in pixels, in the context's current orientation. */
    public int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getDensityDPI() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
