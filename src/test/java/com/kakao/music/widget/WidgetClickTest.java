/*
 * Creates a WidgetPlayerAProvider widget through Robolectric's shadow AppWidgetManager, clicks its
 * play/pause view, and checks that the next started service is PlayerService with the
 * toggle-playback action. Started services are cleared after the widget is built, so the intent
 * read back is the one the click sent.
 */
package com.kakao.music.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.kakao.music.R;
import com.kakao.music.player.PlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** P8: a tap on the play button of the 4x1 player widget reaches the player service. */
@RunWith(RobolectricTestRunner.class)
public class WidgetClickTest {

    @Test
    public void playButtonStartsThePlayerService() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(WidgetPlayerAProvider.class, R.layout.widget_player_a);
        View widget = widgets.getViewFor(widgetId);
        // Drops any service started while the widget was being created, so getNextStartedService
        // below returns the click's intent.
        shadowOf(app).clearStartedServices();

        widget.findViewById(R.id.notibar_play_pause).performClick();
        // Lets work the click posted to the main looper run before the started service is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK", started.getAction());
    }
}
