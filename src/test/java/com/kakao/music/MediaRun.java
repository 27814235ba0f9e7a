package com.kakao.music;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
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

    static TextView findText(View v, String text) {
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

    /** A tap on the view, or on the nearest clickable view holding it. */
    public static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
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
