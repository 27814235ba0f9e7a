/*
 * RelativeLayout that measures itself square from its height, with the height capped by the
 * display width from SessionState. Example: with a display width of 1080, padding is 270 and the
 * cap is 810, so a 1000-pixel height spec becomes exactly 810 and the layout is 810 by 810.
 */
package com.kakao.music.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.navigation.Logger2;
import app.navigation.SessionState;

public class SquareHeightLayout extends RelativeLayout {

    public SquareHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareHeightLayout(Context context) {
        super(context);
    }

    // Measures square from the height, capped at three quarters of the display width
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            final int displayWidth = SessionState.getInstance().getDisplayWidth();
            // An unknown display width skips the cap, but the finally block still measures square
            // from the original height spec.
            if (displayWidth == 0)
                return;

            final int padding = displayWidth / 4;
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (height > (displayWidth - padding)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(displayWidth - padding, MeasureSpec.EXACTLY);
            }

        } catch (Exception e) {
            // Exceptions are only logged; the finally block guarantees that super.onMeasure always
            // runs, which onMeasure requires.
            Logger2.e(e);
        } finally {
            // Passing the height spec as both dimensions makes the width equal to the height.
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }
}
