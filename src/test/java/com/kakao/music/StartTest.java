package com.kakao.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.server.LocalApi;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Runs the main looper until the background calls have answered and the condition holds. */
    static void runUntil(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void s1_bootsFromLauncherToMainScreenWithServerData() throws Exception {
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5001);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15000);
        assertEquals(MusicActivity.class.getName(), next[0].getComponent().getClassName());

        ActivityController<MusicActivity> mainScreen = Robolectric.buildActivity(MusicActivity.class, next[0]).setup();
        MusicActivity main = mainScreen.get();
        // the four tabs, the PICK stories, my room's message and visits, all from the server's seed
        final String[] shown = new String[1];
        runUntil(() -> (shown[0] = texts(main.getWindow().getDecorView())).contains("오늘 3/120"), 10000);
        assertEquals(4, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.home_pager)).getAdapter().getCount());
        assertTrue(shown[0], shown[0].contains("바닷가에서 처음 들었던 노래"));
        assertTrue(shown[0], shown[0].contains("비 오는 날 듣는 노래"));
        assertTrue(shown[0], shown[0].contains("오늘 3/120"));
        // the run ends with the app's screens closed, so none stays on its event bus for later tests
        mainScreen.pause().stop().destroy();
        splash.pause().stop().destroy();
    }

    static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView && v.isShown()) {
            CharSequence t = ((android.widget.TextView) v).getText();
            if (t.length() > 0) b.append(t).append(" | ");
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        }
        return b.toString();
    }
}
