/*
 * Detects the soft keyboard opening and closing by comparing, on every measure pass, the screen
 * height with the window's visible display frame. Height left over after taking out the status bar
 * counts as the keyboard. Subclasses get onKeyboardShown or onKeyboardHidden only when the state
 * flips, and keyboardShown records the last state. Detection runs only when the context is an
 * Activity.
 */
package com.kakao.music.common.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import app.navigation.Logger2;

public abstract class SoftKeyboardDetectorLayout extends ViewGroup {
    /**
     * Last reported state; the callbacks fire only when this flag changes.
     */
    public boolean keyboardShown;

    public SoftKeyboardDetectorLayout(Context context) {
        this(context, null);
    }

    public SoftKeyboardDetectorLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SoftKeyboardDetectorLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * 키보드가 올라왔을 때 호출됨
     */
    public abstract void onKeyboardShown();

    /**
     * 키보드가 내려갔을 때 호출됨
     */
    public abstract void onKeyboardHidden();

    /**
     * Takes the status bar height as the top of the decor view's visible frame. Returns 0 if the
     * context is not an Activity or any step throws.
     */
    private int getStatusBarHeight() {
        try {
            Rect rectgle = new Rect();
            Window window = ((Activity) getContext()).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

            int statusBarHeight = rectgle.top;
            return statusBarHeight;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getContext() == null || !(getContext() instanceof Activity)) {
            return;
        }
        final Rect rect = new Rect();
        this.getWindowVisibleDisplayFrame(rect);

        Activity activity = (Activity) getContext();
        int screenHeight = -1;

        // On API 30 and later, the height is the window bounds minus system-bar and display-cutout
        // insets, counted whether or not they are visible. Older versions use the display metrics
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            // Gets all excluding insets
            final WindowInsets windowInsets = metrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()
                    | WindowInsets.Type.displayCutout());

            int insetsHeight = insets.top + insets.bottom;

            // Legacy size that Display#getSize reports
            final Rect bounds = metrics.getBounds();
            screenHeight = bounds.height() - insetsHeight;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenHeight = metrics.heightPixels;
        }

        int visibleBottom = rect.bottom;
        int visibleHeight = visibleBottom - rect.top;
        int statusBarHeight = getStatusBarHeight();
        // Example: screen 2000, status bar 60 and visible height 1200 leave 740 px hidden, which
        // is taken as the keyboard. When the status bar height reads 0, only the visible height is
        // subtracted.
        int heightDiff = screenHeight - statusBarHeight - visibleHeight;


        if (statusBarHeight == 0) {
            heightDiff = screenHeight - visibleHeight;
        }
        // Negative differences are clamped to 0, which counts as hidden.
        heightDiff = heightDiff < 0 ? 0 : heightDiff;

        // A zero visible height is also treated as hidden.
        if (visibleHeight == 0 || heightDiff == 0) {
            // if keyboard is hidden
            if (keyboardShown) {
                keyboardShown = false;
                onKeyboardHidden();
                Logger2.error("softKeyboard hidden");
            }
        } else {
            // if keyboard is shown
            if (!keyboardShown) {
                keyboardShown = true;
                onKeyboardShown();
                Logger2.error("softKeyboard shown");
            }
        }
    }
}
