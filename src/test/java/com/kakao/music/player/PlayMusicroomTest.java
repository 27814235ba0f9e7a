package com.kakao.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.kakao.music.MediaRun;
import com.kakao.music.MusicActivity;
import com.kakao.music.database.MusicContract;
import com.kakao.music.util.MusicroomPlayer;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import stubs.server.LocalApi;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import app.playlist.PlaylistManager;
import bolts.Task;

/** P11, P10, P1: playing a friend's music room fills the queue and the service plays its stream. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayMusicroomTest {

    /** Runs the main looper (the player's messages wait on its clock) until done, or 60 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * From the main screen (its mini player), room 12 of the seed (two BGM tracks in its default
     * album) is played; the service the app starts is brought up. Answers the service.
     */
    static PlayerService playRoom(Application app, MusicActivity main) throws InterruptedException {
        shadowOf(app).clearStartedServices();
        MusicroomPlayer.playMusicroom(main, 12L, 0L, 0L);
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(PlayerService.class.getName(), start.getComponent().getClassName());
        service = Robolectric.buildService(PlayerService.class, start).create().startCommand(0, 1);
        return service.get();
    }

    static ServiceController<PlayerService> service;

    /**
     * The service ends with the test, as the app's process ends: the next test's play starts it anew.
     * Its background work (a track still being prepared, server calls under way: OkHttp names a
     * thread after the call it runs) ends first, so none of it runs on into the next test.
     */
    @After
    public void stopService() {
        end(service);
        service = null;
    }

    static void end(ServiceController<PlayerService> service) {
        ThreadPoolExecutor background = (ThreadPoolExecutor) Task.BACKGROUND_EXECUTOR;
        MediaRun.waitFor("the service's background work done", () -> background.getActiveCount() == 0
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
        if (service != null) service.destroy();
    }

    static MusicActivity mainScreen(Application app) {
        LocalApi.signedIn(app, 5001);
        return Robolectric.buildActivity(MusicActivity.class).create().start().resume().get();
    }

    @Test
    public void roomListIsQueuedAndPlayedByTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayerService svc = playRoom(app, mainScreen(app));

        try (Cursor c = app.getContentResolver().query(MusicContract.Track.CONTENT_URI, null, null, null, null)) {
            assertEquals(2, c.getCount());
        }
        assertEquals(2, PlaylistManager.getInstance().getCurrentTrackListSize());
        // The service's player is handed the room's first track as the served stream and plays it.
        await(() -> svc.player.isPlaying());
        assertNotNull(svc.player.getMediaSource());
        assertTrue(svc.player.isPlaying());
    }
}
