/*
 * Static wrappers that pass straight through to the matching View property methods, with no
 * clamping or animation.
 */
package viewutil;

import android.view.View;

/** A view's alpha and vertical translation. */
public final class ViewTranslations {
    /**
     * Only static methods, so there is nothing to instantiate.
     */
    private ViewTranslations() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
