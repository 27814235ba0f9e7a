package com.kakao.music.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.kakao.music.model.CommonComment;

import app.model.RecyclerItemTypeProvider;

import com.kakao.music.MusicActivity;
import com.kakao.music.SplashActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    RoomRun() throws Exception {
        server = LocalApi.start();
        server.reset();
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5001);
        // a test starts the app as a new process does: the router's double-tap guard (statics) holds
        // no push of an earlier test, made at the same test-clock time
        com.kakao.music.util.FragmentNavigator.lastTransactionTag = "";
    }

    /** The launcher activity, then the main screen it starts. */
    MusicActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("the main screen started", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null
                && MusicActivity.class.getName().equals(next[0].getComponent().getClassName()));
        activity = Robolectric.buildActivity(MusicActivity.class, next[0]).setup().get();
        idle();
        return activity;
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

    /** The comment with this text among a comment screen's rows, or null. */
    static CommonComment listed(CommentAbstractFragment screen, String text) {
        for (RecyclerItemTypeProvider item : screen.adapter.getItem()) {
            if (item instanceof CommonComment && text.equals(((CommonComment) item).getContent())) return (CommonComment) item;
        }
        return null;
    }
}
