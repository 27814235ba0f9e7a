package com.kakao.music.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kakao.music.MusicActivity;
import com.kakao.music.SplashActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.navigation.FragmentTarget;
import stubs.server.ApiServer;
import stubs.server.LocalApi;

/**
 * Test helper of the room jobs: the phone signed in as the seed's account 5001 (member 1, room 11),
 * the app started from its launcher activity to the main screen, screens opened through the app's
 * router, and waiting for the replacement server's answers.
 */
final class RoomRun {
    final ApiServer server;
    MusicActivity activity;
    static RoomRun current;
    ActivityController<?>[] screens = {};

    RoomRun() throws Exception {
        // the event bus of a new process: main screens of earlier tests (never ended) would take
        // a posted event first, and one that fails there stops it before it reaches this run's screen
        app.event.EventBusHolder.instance = null;
        current = this;
        server = LocalApi.start();
        server.reset();
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5001);
    }

    /** The launcher activity, then the main screen it starts. */
    MusicActivity start() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor("the main screen started", () -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null
                && MusicActivity.class.getName().equals(next[0].getComponent().getClassName()));
        ActivityController<MusicActivity> main = Robolectric.buildActivity(MusicActivity.class, next[0]).setup();
        screens = new ActivityController<?>[] {main, splash};
        activity = main.get();
        idle();
        return activity;
    }

    /** Ends the last run's screens, as the app's process ends: none of them is left to take (or drop) a later run's events. */
    static void end() {
        if (current == null) return;
        for (ActivityController<?> screen : current.screens) screen.pause().stop().destroy();
        idle();
        current = null;
    }

    /** Asks the router for a screen, as the app's own links and buttons do. */
    void open(FragmentTarget target, Bundle args) {
        activity.onRequestFragmentContainer(target, null, args);
        idle();
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T shown(Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> type.getSimpleName() + " shown, the screen holds " + found[0], () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(activity.getFragmentContainerResId());
            found[0] = f;
            return type.isInstance(f) && f.getView() != null;
        });
        assertNotNull(found[0]);
        return (T) found[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main looper's clock moved on a little (delayed posts), then idled. */
    static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper (callbacks of the answers) until the condition holds, 15 s at most. */
    static void waitFor(String what, BooleanSupplier condition) {
        waitFor(() -> what, condition);
    }

    static void waitFor(java.util.function.Supplier<String> what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            tick();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for: " + what.get());
    }

    /** The texts that the views under v draw (input boxes left out): shown, with some of their area on the screen. */
    static String drawn(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && v.isShown() && v.getGlobalVisibleRect(new Rect())) b.append(((TextView) v).getText()).append(" | ");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (!covered((ViewGroup) v, i)) b.append(drawn(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Whether a later child of g with an opaque background lies over the whole of child i (a screen stacked on another). */
    static boolean covered(ViewGroup g, int i) {
        View c = g.getChildAt(i);
        for (int j = i + 1; j < g.getChildCount(); j++) {
            View o = g.getChildAt(j);
            if (o.isShown() && o.getBackground() != null && o.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE
                    && o.getLeft() <= c.getLeft() && o.getTop() <= c.getTop() && o.getRight() >= c.getRight() && o.getBottom() >= c.getBottom()) return true;
        }
        return false;
    }

    /** Waits until a view under root draws this text, and gives that view. */
    static TextView showsText(View root, String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> "\"" + text + "\" drawn; the screen draws: " + drawn(root), () -> (found[0] = drawnText(root, text)) != null);
        return found[0];
    }

    /** Scrolls the screen's list down, as a finger does, until it draws this text; gives that view. */
    static TextView scrollsTo(View root, String text) {
        waitFor(() -> "\"" + text + "\" drawn while scrolling; the screen draws: " + drawn(root), () -> {
            if (drawnText(root, text) != null) return true;
            View list = list(root);
            if (list instanceof android.widget.AbsListView) ((android.widget.AbsListView) list).scrollListBy(100);
            else if (list != null) list.scrollBy(0, 100);
            return false;
        });
        return drawnText(root, text);
    }

    static View list(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView || v instanceof android.widget.AbsListView) return v.isShown() ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    static TextView drawnText(View v, String text) {
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && v.isShown() && v.getGlobalVisibleRect(new Rect())
                && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = covered((ViewGroup) v, i) ? null : drawnText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps what draws this text: a list row through its list (as a finger on the row does), else the view or the clickable view around it. */
    static void tap(View root, String text) {
        View v = showsText(root, text);
        while (v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        } else {
            View c = showsText(root, text);
            while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            c.performClick();
        }
        idle();
    }

    /** Whether the view is shown with part of its area on the screen (where a finger can reach it). */
    static boolean onScreen(View v) {
        return v != null && v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** Taps the control with this id once it is on the screen, as a finger does. */
    static void tap(View root, int id) {
        waitFor(() -> root.getResources().getResourceEntryName(id) + " on the screen", () -> onScreen(root.findViewById(id)));
        root.findViewById(id).performClick();
        idle();
    }

    /** Scrolls the screen's list up to its top, as a finger does. */
    static void toTop(View root) {
        View list = list(root);
        boolean moved = true;
        while (moved && list.canScrollVertically(-1)) moved = scrolled(list, -100);
        idle();
    }

    /** Scrolls the list by dy and tells whether its rows moved (with rows of mixed heights, canScrollVertically only estimates where the list stands). */
    static boolean scrolled(View list, int dy) {
        View first = ((ViewGroup) list).getChildAt(0);
        int top = first == null ? 0 : first.getTop();
        list.scrollBy(0, dy);
        return ((ViewGroup) list).getChildAt(0) != first || first != null && first.getTop() != top;
    }

    /** The words of the comment rows that the screen's list draws, top to bottom: scrolled from its top to its end as a finger does, each row read once by its place in the list. */
    static java.util.List<String> commentRows(View root) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) list(root);
        toTop(root);
        java.util.TreeMap<Integer, String> rows = new java.util.TreeMap<>();
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(com.kakao.music.R.id.comment_text);
                if (t != null && onScreen(t)) rows.put(list.getChildAdapterPosition(list.getChildAt(i)), t.getText().toString());
            }
            if (!list.canScrollVertically(1) || !scrolled(list, 100)) return new java.util.ArrayList<>(rows.values());
            idle();
        }
    }

    /** Taps the comment row that draws this text (scrolled to), as a finger on the row does: its menu comes up. */
    static void tapComment(View root, String text) {
        View row = scrollsTo(root, text);
        while (row.getId() != com.kakao.music.R.id.comment_root) row = (View) row.getParent();
        row.performClick();
        idle();
    }
}
