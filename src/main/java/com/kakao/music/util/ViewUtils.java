/*
 * Small view helpers. manageLayer switches a view between a hardware layer and no layer, and calls
 * setLayerType only when the type actually changes. setBackgroundDrawable sets the background
 * through the API 16 setBackground call.
 */
package com.kakao.music.util;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void manageLayer(View v, boolean enabled) {
        int layerType = enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
        if (layerType != v.getLayerType()) {
            v.setLayerType(layerType, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundDrawable(View v, Drawable drawable) {
        v.setBackground(drawable);
    }

    public static void setVisibility(final ViewGroup v, int visibility) {
        v.setVisibility(visibility);
    }

}
