/*
 * Checks the player service's media-browser side under Robolectric with a paused main looper. The
 * static launcher helper, which other player tests reuse, signs member 5001 in, runs the splash
 * screen and returns the main activity built from the intent the splash started. The test creates
 * the service and binds a MediaBrowserCompat to its binder. It checks the root id and the root's
 * five children in order, then pushes a play-from-search call into the session's callback stub by
 * reflection. The service intent this produces is fed back to onStartCommand, and the test waits
 * until the playlist holds the artist's two tracks.
 */
package com.kakao.music.player;

import static com.kakao.music.player.PlayMusicroomTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.kakao.music.MusicActivity;
import com.kakao.music.SplashActivity;
import com.kakao.music.model.dto.TrackDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.playlist.PlaylistManager;
import stubs.server.LocalApi;

/** P3: a car's media browser connects to the player service, browses its root and plays from a voice search. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayerServiceAutoTest {

    /**
     * Set once the test builds the service. The after hook passes it to PlayMusicroomTest.end even
     * when the test stopped before that point.
     */
    ServiceController<PlayerService> service;

    @After
    public void stopService() {
        PlayMusicroomTest.end(service);
    }

    /** The launcher with member 5001 signed in on an earlier run, up to the main screen it opens. */
    static MusicActivity fromLauncher(Application app) throws InterruptedException {
        // Comes before the splash activity is set up, so the splash already finds member 5001
        // signed in when it starts.
        LocalApi.signedIn(app, 5001);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-slot array, because the lambda below may only capture effectively final locals but
        // must store the intent it finds.
        Intent[] main = new Intent[1];
        await(() -> {
            Intent i;
            // Each poll drains every activity intent queued so far. It keeps the last one whose
            // component is MusicActivity, so other launches, and intents without a component, are
            // skipped.
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && MusicActivity.class.getName().equals(i.getComponent().getClassName())) main[0] = i;
            }
            return main[0] != null;
        });
        // Fails here, with a plain message, if no main-screen intent was ever recorded.
        assertNotNull(main[0]);
        // Building from the splash's own intent hands its extras to the main activity. setup takes
        // the activity through create, start and resume.
        return Robolectric.buildActivity(MusicActivity.class, main[0]).setup().get();
    }

    @Test
    public void browseRootAndPlayFromSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        fromLauncher(app);
        // Created only, not started; at first only the browser binding below uses it.
        service = Robolectric.buildService(PlayerService.class).create();
        PlayerService svc = service.get();
        // the car binds to the service's media browser interface
        ComponentName cn = new ComponentName(app, PlayerService.class);
        // Robolectric does not bind services by itself. This registers the service's media-browser
        // binder for this component, so the browser's bind call receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(cn,
                svc.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        boolean[] connected = new boolean[1];
        MediaBrowserCompat browser = new MediaBrowserCompat(app, cn, new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }
        }, null);
        browser.connect();
        // Connecting is asynchronous: the flag is set only from onConnected.
        await(() -> connected[0]);
        assertEquals("__ROOT__", browser.getRoot());

        // member 5001's root: own room, its albums, the live chart, own playlist, theme playlists
        List<String> ids = new ArrayList<>();
        // Children arrive asynchronously. They are collected in the order delivered, so the list
        // comparison below also checks the order.
        browser.subscribe(browser.getRoot(), new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
                for (MediaBrowserCompat.MediaItem i : children) ids.add(i.getMediaId());
            }
        });
        await(() -> !ids.isEmpty());
        assertEquals(Arrays.asList("__BY_MY_MUSICROOM_", "__BY_MY_MUSICROOM_ALBUM_", "__BY_TOP100__",
                "__BY_MY_PLAYLIST_", "__BY_THEME_PLAYLIST_"), ids);

        // "play Nora Vale": the system hands the search to the session as it does a controller's
        shadowOf(app).clearStartedServices();
        Bundle extras = new Bundle();
        // The focus extra marks the query as an artist search, not a song or album search.
        extras.putString(MediaStore.EXTRA_MEDIA_FOCUS, MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE);
        // The compat session's underlying session object. Its callback stub is the entry a remote
        // controller's command arrives through, so calling onPlayFromSearch on it, with this app's
        // package, pid and uid, goes through the same path.
        Object session = svc.mediaSession.getMediaSession();
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(session, "mCbStub"), "onPlayFromSearch",
                ClassParameter.from(String.class, app.getPackageName()), ClassParameter.from(int.class, Process.myPid()),
                ClassParameter.from(int.class, Process.myUid()), ClassParameter.from(String.class, "Nora Vale"),
                ClassParameter.from(Bundle.class, extras));
        // The session answers the search by starting the service with an intent rather than
        // playing at once; the test waits for that intent.
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent toService = shadowOf(app).getNextStartedService();
        assertNotNull(toService);
        assertEquals("com.kakao.music.player.PlayerService.ACTION_PLAY_FROM_SEARCH", toService.getAction());
        // Robolectric only records started services, so the test delivers the intent by hand, with
        // start id 2.
        svc.onStartCommand(toService, 0, 2);

        // the artist's two tracks become the queue
        Set<Long> queued = new HashSet<>();
        // The queue fills asynchronously. Its ids are then compared as a set, so the order of the
        // two tracks does not matter.
        await(() -> PlaylistManager.getInstance().getCurrentTrackListSize() == 2);
        for (TrackDto t : PlaylistManager.getInstance().getCurrentTrackList()) queued.add(t.getTrackId());
        assertEquals(new HashSet<>(Arrays.asList(105L, 106L)), queued);
    }
}
