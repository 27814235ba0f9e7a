/*
 * Drives player features from the main screen after room 12 is played through PlayMusicroomTest's
 * playRoom, with the main looper paused and advanced by await. The notification-pause and
 * sleep-timer tests run inside withLongSongs, which gives every stored track a 600-second stream
 * for the job's length and removes it afterwards. The mini player tests open the full-screen
 * player on the current track and the queue dialog with the room's two tracks. After each test the
 * service started by playRoom is stopped, so no player carries into the next one.
 */
package com.kakao.music.player;

import static com.kakao.music.player.PlayMusicroomTest.await;
import static com.kakao.music.player.PlayMusicroomTest.mainScreen;
import static com.kakao.music.player.PlayMusicroomTest.playRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.kakao.music.MediaRun;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.playlist.PlayListDialogFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.LocalApi;
import stubs.server.Store;

import app.account.PreferenceStore;
import app.player.task.PlaybackManager;
import app.playlist.PlaylistManager;

/** P2 (notification, sleep timer), P4, P6 from the main screen, with a friend's room played as the user plays it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayerJobsTest {

    @After
    public void stopService() {
        // The shared stopService waits for background work and destroys the service controller
        // that playRoom keeps in a static field.
        new PlayMusicroomTest().stopService();
    }

    /** P2: the playing notification's pause action goes through its receiver to the service and stops the player. */
    @Test
    public void notificationPauseStopsThePlayer() throws Exception {
        // Without long songs the first track could end before the pause is sent.
        withLongSongs(() -> pauseFromTheNotification(RuntimeEnvironment.getApplication()));
    }

    /**
     * Like Runnable, but the job may throw checked exceptions, which withLongSongs passes on.
     */
    interface Job {
        void run() throws Exception;
    }

    /** The job with songs long enough to be still playing when it acts, on a slow machine too. */
    static void withLongSongs(Job job) throws Exception {
        // The store is shared with the server's threads, so reads and writes to it lock on it.
        Store store = LocalApi.start().store;
        synchronized (store) {
            // 600 seconds outlasts the pause and timer checks even when the clock is advanced in
            // 100 ms steps on a slow machine.
            for (JsonObject track : store.table("tracks")) track.addProperty("streamSeconds", 600);
        }
        try {
            job.run();
        } finally {
            // Runs in finally so later tests get the default stream lengths even when the job
            // fails.
            synchronized (store) {
                for (JsonObject track : store.table("tracks")) track.remove("streamSeconds");
            }
        }
    }

    /** P2: the player's sleep timer: a choice in its dialog sets the alarm, whose firing stops the player. */
    @Test
    public void sleepTimerStopsThePlayer() throws Exception {
        withLongSongs(() -> {
            Application app = RuntimeEnvironment.getApplication();
            // Lets the app schedule exact alarms, which the timer relies on here.
            ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user let the app set alarms
            MusicActivity main = PlayerServiceAutoTest.fromLauncher(app);
            PlayerService svc = playRoom(app, main);
            // The player must be playing before the timer is set, or the stop at the end would
            // prove nothing.
            await(() -> svc.player.isPlaying());
            MediaRun.tap(main.findViewById(R.id.mini_player_root));
            // One second of looper time lets the player fragment open and attach its views.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            PlayerFragment player = (PlayerFragment) main.getSupportFragmentManager().findFragmentByTag("PlayerFragment");
            MediaRun.tap(player.getView().findViewById(R.id.player_timer));

            // Takes the first AlertDialog still showing; orElseThrow fails the test if the timer
            // dialog never appeared.
            ListView choices = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing())
                    .map(d -> ((AlertDialog) d).getListView()).findFirst().orElseThrow();
            TextView tenMinutes = MediaRun.text(choices, "10분 후");
            // Clicks the row with its own view and list position, as a tap on it would.
            choices.performItemClick(tenMinutes, choices.getPositionForView(tenMinutes), 0);
            // peek leaves the alarm scheduled; the test fires its PendingIntent itself below.
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
            assertNotNull(alarm);
            // The trigger should be 600000 ms from now; the 5000 ms tolerance absorbs the time
            // spent since the click.
            assertEquals(10 * 60_000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 5_000);

            // Cleared so the next started service is the one the alarm sends.
            shadowOf(app).clearStartedServices();
            alarm.operation.send();
            await(() -> shadowOf(app).peekNextStartedService() != null);
            // The recorded start is not delivered to the running service, so it is passed in by
            // hand; startId 2 follows the 1 used when playRoom started it.
            svc.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
            await(() -> !svc.player.isPlaying());
            assertFalse(svc.player.isPlaying());
            // Firing the timer clears the stored alarm time to 0.
            assertEquals(0L, PreferenceStore.getInstance().getAlarmTimerMillis());
        });
    }

    private void pauseFromTheNotification(Application app) throws Exception {
        PlayerService svc = playRoom(app, mainScreen(app));
        // the notification built on the pool after the player turned ready shows Pause
        await(() -> svc.player.isPlaying() && pauseAction(shadowOf(svc).getLastForegroundNotification()) != null);
        Notification.Action pause = pauseAction(shadowOf(svc).getLastForegroundNotification());
        assertNotNull(pause);

        shadowOf(app).clearStartedServices();
        // Sending the action's PendingIntent goes through its receiver, which starts the service
        // with the toggle action checked below.
        pause.actionIntent.send();
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent toService = shadowOf(app).getNextStartedService();
        assertEquals("com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION", toService.getAction());
        svc.onStartCommand(toService, 0, 2);
        await(() -> !svc.player.isPlaying());
        assertFalse(svc.player.isPlaying());
        // The pause is recorded as a stop action.
        assertTrue(PlaybackManager.getInstance().isUseStopAction());
    }

    /**
     * Null when no foreground notification exists yet or none of its actions is titled "Pause";
     * contentEquals accepts a styled CharSequence title.
     */
    private static Notification.Action pauseAction(Notification n) {
        if (n == null) return null;
        for (Notification.Action a : n.actions) {
            if ("Pause".contentEquals(a.title)) return a;
        }
        return null;
    }

    /** P4: a tap on the mini player opens the full-screen player on the queued track. */
    @Test
    public void miniPlayerOpensThePlayerOnTheTrack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicActivity main = PlayerServiceAutoTest.fromLauncher(app);
        playRoom(app, main);
        MediaRun.tap(main.findViewById(R.id.mini_player_root));
        // One second of looper time lets the full-screen player open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(main.playerIsOpened());
        PlayerFragment player = (PlayerFragment) main.getSupportFragmentManager().findFragmentByTag("PlayerFragment");
        String title = PlaylistManager.getInstance().getCurrentTrackDto().getName();
        // The title view fills in after the fragment binds the track, so the loop waits until it
        // matches the queue's current track.
        await(() -> title.contentEquals(((TextView) player.getView().findViewById(R.id.player_track_title)).getText()));
        assertEquals(title, ((TextView) player.getView().findViewById(R.id.player_track_title)).getText().toString());
    }

    /** P6: the mini player's list button shows the now-playing queue: the room's two tracks. */
    @Test
    public void listButtonShowsTheQueue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicActivity main = PlayerServiceAutoTest.fromLauncher(app);
        playRoom(app, main);
        ImageView list = main.findViewById(R.id.mini_player_playlist);
        await(() -> list.getAlpha() == 1f); // the queued track lights the mini player's buttons
        // 255 means the list button's icon is fully opaque.
        assertEquals(255, list.getImageAlpha());
        MediaRun.tap(list);
        // The dialog, its list fragment and the adapter come up asynchronously; the wait ends when
        // the adapter holds the room's two tracks.
        await(() -> {
            PlayListDialogFragment d = dialog(main);
            return d != null && d.listFragment != null && d.listFragment.cursorAdapter != null
                    && d.listFragment.cursorAdapter.getCount() == 2;
        });
        assertEquals(2, dialog(main).listFragment.cursorAdapter.getCount());
    }

    /**
     * Answers the first PlayListDialogFragment attached to the activity, or null if none is shown
     * yet.
     */
    static PlayListDialogFragment dialog(MusicActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayListDialogFragment) return (PlayListDialogFragment) f;
        }
        return null;
    }
}
