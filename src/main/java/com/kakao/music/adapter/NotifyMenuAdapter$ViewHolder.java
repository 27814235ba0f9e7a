/*
 * Caches one notification row's child views in the row's tag, so a recycled row skips the
 * findViewById lookups.
 */
package com.kakao.music.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NotifyMenuAdapter$ViewHolder {
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
    public TextView timeText;
    public LinearLayout root;
}
