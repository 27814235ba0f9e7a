package com.kakao.music;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.navigation.FragmentTarget;
import stubs.server.ApiServer;
import stubs.server.LocalApi;

/**
 * Test helper of the media jobs: the phone signed in as the seed's account 5001, the app started
 * from its launcher activity to the main screen, screens opened through the app's router, rows put
 * into the replacement server, and waiting for its answers.
 */
public final class MediaRun {
    public final ApiServer server;
    public MusicActivity activity;

    public MediaRun() throws Exception {
        server = LocalApi.start();
        server.reset();
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5001);
    }

    /** Puts a row (JSON text) into a table of the server. */
    public void put(String table, String json) {
        synchronized (server.store) {
            server.store.insert(table, null, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    public JsonObject find(String table, String field, Object value) {
        synchronized (server.store) {
            return server.store.find(table, field, value);
        }
    }

    /** The launcher activity, then the main screen it starts. */
    public MusicActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("the main screen started", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null
                && MusicActivity.class.getName().equals(next[0].getComponent().getClassName()));
        activity = Robolectric.buildActivity(MusicActivity.class, next[0]).setup().get();
        // the main screen settled: my room's visits from the server shown in its tab
        waitFor("the main screen filled", () -> StartTest.texts(activity.getWindow().getDecorView()).contains("오늘 3/120"));
        return activity;
    }

    /** Asks the router for a screen, as the app's own links and buttons do. */
    public void open(FragmentTarget target, Bundle args) {
        activity.onRequestFragmentContainer(target, null, args);
        idle();
    }

    /** The screen on top of the main screen's container once it has its view. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T shown(Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName() + " shown", () -> {
            found[0] = activity.getSupportFragmentManager().findFragmentById(activity.getFragmentContainerResId());
            return type.isInstance(found[0]) && found[0].getView() != null;
        });
        return (T) found[0];
    }

    /** Waits until a view under root shows this text, and gives that view. */
    public static TextView text(View root, String text) {
        TextView[] found = new TextView[1];
        try {
            waitFor("\"" + text + "\" shown", () -> (found[0] = findText(root, text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(root));
        }
        return found[0];
    }

    static String texts(View v) {
        if (v instanceof TextView && v.isShown()) return ((TextView) v).getText() + " | ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    public static TextView findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first view of this type under root, or null. */
    public static <V extends View> V first(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = first(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A finger's tap on the middle of the view, scrolled onto the screen first as a user scrolls
     * to it, given to its window as the screen gives it (a view covered or off the window misses).
     */
    public static void tap(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        View window = v.getRootView();
        frames(window);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        assertTrue("on the screen: " + v, v.isShown() && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        touch(window, x, y, x, y);
    }

    /** A tap on the view, or on the nearest clickable view holding it, wherever it lies. */
    public static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** A finger drawn up the list from near its bottom edge, as a user scrolls down a screen. */
    public static void swipeUp(View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() - 10;
        touch(list.getRootView(), x, y, x, Math.max(0, y - 200));
    }

    static void touch(View window, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        int moves = x0 == x1 && y0 == y1 ? 0 : 10;
        for (int i = 1; i <= moves; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 80 + 20 * moves, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
        frames(window);
    }

    /**
     * Frames as the display draws them, 16 ms apart: Robolectric's window draws none, and a sliding
     * panel or a scroller moves on only in computeScroll, which each frame's draw calls.
     */
    public static void frames(View window) {
        for (int i = 0; i < 40; i++) {
            computeScroll(window);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static void computeScroll(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (callbacks of the answers) until the condition holds, 30 s at most. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for: " + what);
    }
}
