package com.kakao.tv.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** One choice of the player's settings and share panels, shown by its icon. */
public class SettingItemSelectView extends LinearLayout {
    public final ImageView iconImage;

    public SettingItemSelectView(Context context) {
        this(context, null);
    }

    public SettingItemSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        iconImage = new ImageView(context);
        addView(iconImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconImage(int resId) {
        iconImage.setImageResource(resId);
    }
}
