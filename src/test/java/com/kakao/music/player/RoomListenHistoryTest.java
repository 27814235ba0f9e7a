/*
 * Plays a song from room 12 through its row's play button. It then checks that the server counted
 * exactly one more listen and that the history's songs page lists the song. MediaRun starts the
 * app with the replacement server and opens screens through the router. The test finds the first
 * song row in the room's adapter and raises that track's stream length in the server store. It
 * taps the row's play image, builds the player service from the intent the tap started, and waits
 * for the listen count to rise before opening the listening history.
 */
package com.kakao.music.player;

import static com.kakao.music.player.PlayMusicroomTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.MediaRun;
import com.kakao.music.common.bgm.SingleTrackView;
import com.kakao.music.home.ListenHistoryFragment;
import com.kakao.music.home.ListenHistoryPagerFragment;
import com.kakao.music.home.MusicroomFragment;
import com.kakao.music.model.dto.BgmTrackDto;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

/** R10: a song of a friend's room played for ten seconds is listed in the listening history. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomListenHistoryTest {

    /**
     * Kept so the after hook can end the service even if an assertion fails.
     */
    ServiceController<PlayerService> service;

    @After
    public void stopService() {
        PlayMusicroomTest.end(service);
    }

    @Test
    public void aRoomSongPlayedIsListedInTheHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaRun run = new MediaRun();
        run.start();
        Bundle room = new Bundle();
        room.putLong("key.fragment.request.mrId", 12);
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, room);
        MusicroomFragment screen = run.shown(MusicroomFragment.class);
        // Holds the adapter position of the first song row, or -1 while none is found. The loop
        // stops at the first BgmTrackDto, skipping other item types and any later songs.
        int[] row = {-1};
        MediaRun.waitFor("room 12's songs listed", () -> {
            List<RecyclerItemTypeProvider> items = screen.trackAdapter.getItem();
            for (int i = 0; i < items.size() && row[0] < 0; i++) if (items.get(i) instanceof BgmTrackDto) row[0] = i;
            return row[0] >= 0;
        });
        BgmTrackDto song = (BgmTrackDto) screen.trackAdapter.getItem().get(row[0]);
        // the song's stream lasts longer than the 10 s after which a listen is recorded
        synchronized (run.server.store) {
            // Written while holding the store's lock, the same lock StoreJobsTest.myAlbums takes
            // to read it. The 12 s length lets playback run past the 10 s mark.
            run.server.store.find("tracks", "trackId", song.getTrack().getTrackId()).addProperty("streamSeconds", 12);
        }

        // the song's play button in its row
        RecyclerView list = screen.getRecyclerContainer().getRecyclerView();
        // findViewHolderForAdapterPosition returns null for positions not laid out, so the row is
        // scrolled into view first and then awaited.
        list.scrollToPosition(row[0]);
        MediaRun.waitFor("the song's row bound", () -> list.findViewHolderForAdapterPosition(row[0]) != null);
        // Cleared, so the next started service can only come from the tap below.
        shadowOf(app).clearStartedServices();
        // The play image of the first SingleTrackView inside the bound row.
        MediaRun.tap(MediaRun.first(list.findViewHolderForAdapterPosition(row[0]).itemView, SingleTrackView.class).playImage);
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        // Robolectric does not run started services itself, so the service is built from the tap's
        // intent, created and given start id 1.
        service = Robolectric.buildService(PlayerService.class, start).create().startCommand(0, 1);
        PlayerService svc = service.get();
        await(() -> svc.player.isPlaying());

        // ten seconds of playing: the song goes to the history and its listen is counted
        long listens = run.find("bgmTracks", "btId", song.getBtId()).get("listenCount").getAsLong();
        await(() -> run.find("bgmTracks", "btId", song.getBtId()).get("listenCount").getAsLong() == listens + 1);
        assertEquals(listens + 1, run.find("bgmTracks", "btId", song.getBtId()).get("listenCount").getAsLong());

        run.open(FragmentTarget.LISTEN_BGM_HISTORY, null);
        ListenHistoryPagerFragment history = run.shown(ListenHistoryPagerFragment.class);
        // The pager has two child pages once both exist. The first, list type 100, is the songs
        // page.
        MediaRun.waitFor("the history's songs page", () -> history.getChildFragmentManager().getFragments().size() == 2);
        ListenHistoryFragment page = (ListenHistoryFragment) history.getChildFragmentManager().getFragments().get(0);
        assertEquals(100, page.listType);
        // Only one entry, the song just played, matched by its track's name.
        assertEquals(1, page.historyAdapter.getCount());
        assertEquals(song.getTrack().getName(), page.historyAdapter.getItem(0).getName());
        MediaRun.text(page.getView(), "준호 뮤직룸");
    }
}
