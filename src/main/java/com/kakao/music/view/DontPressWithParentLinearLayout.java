package com.kakao.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that doesn't show the pressed state when its parent row is pressed; it shows it
 * only when it is touched itself.
 */
public class DontPressWithParentLinearLayout extends LinearLayout {

    public DontPressWithParentLinearLayout(Context context) {
        super(context);
    }

    public DontPressWithParentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        ViewParent parent = getParent();
        if (pressed && parent instanceof View && ((View) parent).isPressed()) {
            return;
        }
        super.setPressed(pressed);
    }
}
