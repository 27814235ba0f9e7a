package com.kakao.music.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.kakao.music.R;

/**
 * Provider for the 1x1 TOP100 widget: a tap plays the TOP100 chart and opens the player. All
 * drawing goes through MusicWidgetProvider with this layout.
 */
public class WidgetTop100AProvider extends MusicWidgetProvider {

    public final int layoutId = R.layout.widget_top100_a;

    @Override
    public final String getWidgetName() {
        return "TOP100 듣기 1x1";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        updateUI(context, appWidgetManager, appWidgetIds, getClass(), layoutId);
    }
}
