/*
 * DrawerLayout that locks its drawers closed in each of its three constructors, so user swipes
 * cannot open them. A caller that needs a drawer open must change the lock mode first.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class FixedDrawerLayout extends DrawerLayout {
    public FixedDrawerLayout(Context context) {
        super(context);

        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);
    }

    public FixedDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);
    }

    public FixedDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);
    }
}
