/*
 * Widget provider for the widget_player_c layout; it delegates drawing to
 * MusicWidgetProvider.updateUI with this class and layout id. When the first instance is enabled,
 * the layout id is written to SessionState, and WidgetConfigActivity uses it when no viewId extra
 * is supplied. Every incoming broadcast concludes with a refresh of all instances of this
 * provider.
 */
package com.kakao.music.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kakao.music.R;

import app.navigation.SessionState;

public class WidgetPlayerCProvider extends MusicWidgetProvider {

	/**
	 * Used by each updateUI call and stored in SessionState on enable.
	 */
	public final int layoutId = R.layout.widget_player_c;

    @Override
    public final String getWidgetName(){
        return "플레이어 2X1";
    }

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	/**
	 * Android calls this only for the first instance of this provider; the stored id overwrites
	 * any other provider's value.
	 */
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);

        // 최초 설정값 저장
        SessionState.getInstance().setCurrentConfigWidgetLayoutId(layoutId);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onReceive(Context context, Intent intent){
        // After the base dispatch, which already sends update broadcasts through onUpdate, the
        // method redraws again at its end.
        super.onReceive(context, intent);
        // Skips the redraw when no context or resources are available.
        if(context == null || context.getResources() == null) {
            return;
        }

        AppWidgetManager appWidgetManager;
        int[] appWidgetIds;
        try {
            appWidgetManager = AppWidgetManager.getInstance(context);
        } catch (NullPointerException e){
            return;
        }
        // Using getClass() keeps the lookup to widgets of this provider alone.
        ComponentName thisWidget = new ComponentName(context, getClass());
        appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        updateUI(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Routes to the base-class overload with this class and layout.
     */
    public void updateUI(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds){
        super.updateUI(context, appWidgetManager, appWidgetIds, getClass(), layoutId);
    }

	/**
	 * Draws the listed instances before the base class completes the update.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.updateUI(context, appWidgetManager, appWidgetIds, getClass(), layoutId);
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
}
