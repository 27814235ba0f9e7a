/*
 * Tells whether a touch-exploration screen reader is active, and builds spoken button labels by
 * placing a label into the shared button-description format string.
 */
package com.kakao.tv.player.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.kakao.tv.player.R;

public class AccessibilityUtils {

    /**
     * Both flags must be true, so accessibility that is enabled without touch exploration still
     * returns false.
     */
    public static boolean checkAccessibilityEnabled(Context context) {
        AccessibilityManager accessibilityService = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean accessibilityEnabled = accessibilityService.isEnabled();
        boolean touchExplorationEnabled = accessibilityService.isTouchExplorationEnabled();
        return (accessibilityEnabled && touchExplorationEnabled);
    }

    /**
     * Looks up the resource text first, then passes it as the single format argument.
     */
    public static String getAccessibilityButtonDescription(Context context, int descriptionResId) {
        return context.getString(R.string.content_description_btn_message, context.getString(descriptionResId));
    }

    public static String getAccessibilityButtonDescription(Context context, String description) {
        return context.getString(R.string.content_description_btn_message, description);
    }

}
