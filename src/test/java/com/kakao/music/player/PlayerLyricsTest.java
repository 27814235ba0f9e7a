package com.kakao.music.player;

import static com.kakao.music.player.PlayerServiceAutoTest.fromLauncher;
import static com.kakao.music.player.PlayMusicroomTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.kakao.music.MediaRun;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.util.MusicroomPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

/** P5: a tap on the player's cover shows the playing track's timed lyrics, read from the server's ID3 file. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayerLyricsTest {

    ServiceController<PlayerService> service;
    /** The threads the service's player told its state changes on. */
    final List<Thread> stateThreads = new CopyOnWriteArrayList<>();

    @After
    public void stopService() {
        PlayMusicroomTest.end(service);
    }

    /** From the launcher, member 5001 plays room mrId and taps the cover of the player the mini player opens. */
    PlayerFragment tapCover(long mrId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MusicActivity main = fromLauncher(app);
        shadowOf(app).clearStartedServices();
        MusicroomPlayer.playMusicroom(main, mrId, 0L, 0L);
        await(() -> shadowOf(app).peekNextStartedService() != null);
        service = Robolectric.buildService(PlayerService.class, shadowOf(app).getNextStartedService());
        service.get().player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                stateThreads.add(Thread.currentThread());
            }
        });
        service.create().startCommand(0, 1);

        MediaRun.tap(main.findViewById(R.id.mini_player_root));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PlayerFragment player = (PlayerFragment) main.getSupportFragmentManager().findFragmentByTag("PlayerFragment");
        MediaRun.tap(player.getView().findViewById(R.id.player_pager));
        // the track was prepared on the main thread, the player's own, which alone hears its states
        await(() -> service.get().player.isPlaying());
        assertTrue(stateThreads.stream().allMatch(t -> t == Looper.getMainLooper().getThread()));
        return player;
    }

    @Test
    public void coverTapShowsTheTracksLyrics() throws Exception {
        // own room 11: its default album holds track 101, the one with lyrics
        PlayerFragment player = tapCover(11L);
        List<String> shown = new ArrayList<>();
        await(() -> {
            LyricsFragment lyrics = player.getLyricsFragment();
            if (lyrics == null || lyrics.getView() == null) return false;
            ViewGroup lines = lyrics.getView().findViewById(R.id.lyrics_layout);
            shown.clear();
            for (int i = 0; i < lines.getChildCount(); i++) {
                if (lines.getChildAt(i).isShown()) shown.add(((TextView) lines.getChildAt(i)).getText().toString());
            }
            return !shown.isEmpty();
        });
        assertEquals(Arrays.asList("밀려오는 파도 소리에", "오늘도 너를 떠올려", "바다의 편지를 띄운다"), shown);
        assertEquals(Arrays.asList(0L, 800L, 1600L), player.getLyricsFragment().lyricsTimes);
    }

    @Test
    public void trackWithoutLyricsSaysSo() throws Exception {
        // a friend's room 12 plays tracks the server has no lyrics for
        PlayerFragment player = tapCover(12L);
        await(() -> player.getLyricsFragment() != null && player.getLyricsFragment().infoText != null
                && player.getLyricsFragment().infoText.getText().length() > 0);
        assertEquals("가사가 없습니다.", player.getLyricsFragment().infoText.getText().toString());
        assertTrue(player.getLyricsFragment().infoText.isShown());
        assertEquals(0, player.getLyricsFragment().lyricsLayout.getChildCount());
    }
}
