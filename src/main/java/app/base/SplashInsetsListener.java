/*
 * Serves a splash activity in two roles. As the splash screen's keep-on-screen condition, it holds
 * the splash until the activity's loginLayoutShown flag is true. As a window insets listener, it
 * pads the given view by the system bar insets and, when the activity has a debug overlay with a
 * frame, gives that frame the same top padding.
 */
package app.base;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.kakao.music.AbstractActivity;
import com.kakao.music.SplashActivity;

public final class SplashInsetsListener implements SplashScreen.KeepOnScreenCondition, OnApplyWindowInsetsListener {

    public final SplashActivity activity;

    public SplashInsetsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return !activity.loginLayoutShown;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        final int insetType = WindowInsetsCompat.Type.systemBars();
        final Insets insets = windowInsets.getInsets(insetType);
        final AbstractActivity.DebugOverlay debugOverlay = ((AbstractActivity) activity).debugOverlay;
        if (debugOverlay != null) {
            View debugOverlayFrame = debugOverlay.getFrame();
            if (debugOverlayFrame != null) {
                debugOverlayFrame.setPadding(debugOverlayFrame.getPaddingLeft(), insets.top, debugOverlayFrame.getPaddingRight(), debugOverlayFrame.getPaddingBottom());
            }
        }
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // The insets are returned as received, not consumed.
        return windowInsets;
    }

}
