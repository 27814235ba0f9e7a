package com.kakao.tv.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** One entry of the player's settings menu: its label with an icon before it. */
public class SettingItemSelectView extends TextView {
    public SettingItemSelectView(Context context) {
        this(context, null);
    }

    public SettingItemSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding((int) (8 * getResources().getDisplayMetrics().density));
    }

    public void setIconImage(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
