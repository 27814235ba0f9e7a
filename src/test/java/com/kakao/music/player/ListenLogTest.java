package com.kakao.music.player;

import static com.kakao.music.player.PlayMusicroomTest.await;
import static com.kakao.music.player.PlayMusicroomTest.mainScreen;
import static com.kakao.music.player.PlayMusicroomTest.playRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.server.ApiServer;
import stubs.server.LocalApi;

/** P9: a room's song listened to for more than 5 s is logged on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ListenLogTest {

    @After
    public void stopService() {
        new PlayMusicroomTest().stopService();
    }

    @Test
    public void songPlayedPastFiveSecondsIsLogged() throws Exception {
        ApiServer server = LocalApi.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        playRoom(app, mainScreen(app));

        // Room 12's first song (BGM 403 of track 105) plays its served stream to the end as the
        // clock runs; the next song's start sends the first one's log.
        JsonObject[] log = new JsonObject[1];
        await(() -> {
            synchronized (server.store) {
                return (log[0] = server.store.find("listenLogs", "btId", 403L)) != null;
            }
        });
        assertNotNull(log[0]);
        assertEquals("bgmTrackListenLog", log[0].get("kind").getAsString());
        assertEquals(105L, log[0].get("trackId").getAsLong());
        assertTrue(log[0].get("playTime").getAsLong() > 5);
    }
}
