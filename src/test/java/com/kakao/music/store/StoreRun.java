package com.kakao.music.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.kakao.music.MusicActivity;
import com.kakao.music.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.event.EventBusHolder;
import app.navigation.FragmentTarget;
import stubs.server.LocalApi;

/**
 * Test helper of the store jobs: the phone signed in as the seed's account 5001, the app started
 * from its launcher activity to the main screen, screens asked for through the app's router.
 */
public final class StoreRun {
    public final MusicActivity activity;

    public StoreRun(String... rows) throws Exception {
        // the app's event bus as a new process has it: the main screens of earlier tests (never
        // ended) would each take a posted event too, and open its screen on their own activity
        EventBusHolder.instance = null;
        LocalApi.start().reset();
        stubs.server.Store store = LocalApi.start().store;
        // the test's own rows ("table {json}"), in the server before the app starts
        synchronized (store) {
            for (String r : rows) store.insert(r.substring(0, r.indexOf(' ')), null, com.google.gson.JsonParser.parseString(r.substring(r.indexOf(' ') + 1)).getAsJsonObject());
        }
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5001);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        activity = Robolectric.buildActivity(MusicActivity.class, next[0]).setup().get();
    }

    /** Asks the router for a screen and waits until it stands in the screen container with its view. */
    public <T extends Fragment> T open(FragmentTarget target, Bundle args, Class<T> type) {
        activity.onRequestFragmentContainer(target, null, args);
        return shown(type);
    }

    /** The screen in the container, when it is of this type and has its view; else null. */
    public <T extends Fragment> T top(Class<T> type) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(activity.getFragmentContainerResId());
        return type.isInstance(f) && f.getView() != null ? type.cast(f) : null;
    }

    public <T extends Fragment> T shown(Class<T> type) {
        await(() -> top(type) != null);
        return top(type);
    }

    public static Bundle args(String key, long value) {
        Bundle b = new Bundle();
        b.putLong(key, value);
        return b;
    }

    /** Runs the main looper (the answers' callbacks) until the condition holds, 300 turns at most. */
    public static void await(BooleanSupplier done) {
        assertTrue("timed out", poll(done));
    }

    static boolean poll(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Taps a control as a finger does: once it is drawn on the screen, its middle inside the window. */
    public static void tap(android.view.View v) {
        android.graphics.Rect shown = new android.graphics.Rect();
        android.graphics.Rect window = new android.graphics.Rect();
        assertTrue(v + " on the screen", poll(() -> {
            v.getWindowVisibleDisplayFrame(window);
            return v.isShown() && v.getGlobalVisibleRect(shown) && window.contains(shown.centerX(), shown.centerY());
        }));
        v.performClick();
    }

    /** The texts that the screen's view shows. */
    public static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView && v.isShown()) b.append(((android.widget.TextView) v).getText()).append(" | ");
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        }
        return b.toString();
    }

    /** The texts of a list screen's rows, each scrolled into view in turn. */
    static String rows(Fragment f) {
        if (!(f instanceof com.kakao.music.BaseRecyclerFragment)) return "";
        androidx.recyclerview.widget.RecyclerView list = ((com.kakao.music.BaseRecyclerFragment) f).getRecyclerContainer().getRecyclerView();
        StringBuilder b = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            b.append(texts(list));
        }
        return b.toString();
    }

    /** The view of this id in the first row (from the top) of a list screen that shows it, scrolled into view. */
    static android.view.View rowView(com.kakao.music.BaseRecyclerFragment f, int id) {
        androidx.recyclerview.widget.RecyclerView list = f.getRecyclerContainer().getRecyclerView();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View v = list.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no row shows " + f.getResources().getResourceEntryName(id));
    }

    /** The words of the comment rows that a list screen draws, top to bottom: scrolled from its top to its end as a finger does, each row read once by its place in the list. */
    public static List<String> commentRows(com.kakao.music.BaseRecyclerFragment f) {
        androidx.recyclerview.widget.RecyclerView list = f.getRecyclerContainer().getRecyclerView();
        while (list.canScrollVertically(-1)) list.scrollBy(0, -100);
        java.util.TreeMap<Integer, String> rows = new java.util.TreeMap<>();
        android.graphics.Rect shown = new android.graphics.Rect();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                android.view.View t = list.getChildAt(i).findViewById(com.kakao.music.R.id.comment_text);
                if (t != null && t.isShown() && t.getGlobalVisibleRect(shown)) rows.put(list.getChildAdapterPosition(list.getChildAt(i)), ((android.widget.TextView) t).getText().toString());
            }
            if (!list.canScrollVertically(1)) return new ArrayList<>(rows.values());
            list.scrollBy(0, 100);
        }
    }

    /** Taps the list row that draws this text, scrolled to from the list's top as a finger does. */
    public static void tapRow(com.kakao.music.BaseRecyclerFragment f, String text) {
        androidx.recyclerview.widget.RecyclerView list = f.getRecyclerContainer().getRecyclerView();
        while (list.canScrollVertically(-1)) list.scrollBy(0, -100);
        android.view.View[] row = new android.view.View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) row[0] = list.getChildAt(i);
            }
            if (row[0] == null) list.scrollBy(0, 100);
            return row[0] != null;
        });
        // the row's clickable part (its layout inside the list's holder)
        android.view.View v = row[0];
        while (!v.isClickable() && v instanceof android.view.ViewGroup) v = ((android.view.ViewGroup) v).getChildAt(0);
        tap(v);
    }

    /** Waits until the rows of this list screen show every one of these texts. */
    public static void rowsShow(Fragment f, String... words) {
        boolean shown = poll(() -> {
            String all = rows(f);
            for (String w : words) if (!all.contains(w)) return false;
            return true;
        });
        assertTrue(f.getClass().getSimpleName() + "'s rows show " + String.join(", ", words) + "; they show: " + rows(f), shown);
    }

    /** Waits until the screen of this type shows every one of these texts. */
    public void showsAll(Class<? extends Fragment> type, String... words) {
        boolean shown = poll(() -> {
            Fragment f = top(type);
            if (f == null) return false;
            String all = texts(f.getView()) + rows(f);
            for (String w : words) if (!all.contains(w)) return false;
            return true;
        });
        Fragment f = top(type);
        assertTrue(type.getSimpleName() + " shows " + String.join(", ", words) + "; it shows: " + (f == null ? "nothing" : texts(f.getView())) + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), shown);
    }
}
