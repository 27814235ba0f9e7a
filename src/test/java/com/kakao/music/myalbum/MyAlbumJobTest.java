package com.kakao.music.myalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kakao.music.MusicActivity;
import com.kakao.music.model.dto.CommonIdListDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.event.CommonIdListEvent;
import app.event.EventBusHolder;
import app.navigation.FragmentTarget;
import stubs.server.ApiServer;
import stubs.server.LocalApi;

/** T10: an album made from chosen songs lists them (main screen, replacement server). */
@RunWith(RobolectricTestRunner.class)
public class MyAlbumJobTest {
    MusicActivity activity;

    @Before
    public void setUp() throws Exception {
        ApiServer server = LocalApi.start();
        server.reset();
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5001);
        activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void createdAlbumListsItsTracks() throws Exception {
        // the add dialog's "new album" with two songs chosen
        CommonIdListDto chosen = new CommonIdListDto();
        chosen.setIdList(Arrays.asList(105L, 101L));
        EventBusHolder.getInstance().post(new CommonIdListEvent(chosen));
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("MyAlbumEditFragment") != null
                && ((MyAlbumEditFragment) activity.getSupportFragmentManager().findFragmentByTag("MyAlbumEditFragment")).editText != null);
        MyAlbumEditFragment edit = (MyAlbumEditFragment) activity.getSupportFragmentManager().findFragmentByTag("MyAlbumEditFragment");
        edit.editText.setText("밤 산책");
        edit.onClickSave();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("MyAlbumEditFragment") == null);

        activity.onRequestFragmentContainer(FragmentTarget.MY_ALBUM, null, null);
        await(() -> {
            MyAlbumListFragment list = (MyAlbumListFragment) activity.getSupportFragmentManager().findFragmentByTag("MyAlbumListFragment");
            return list != null && list.adapter != null && list.adapter.getCount() == 2;
        });
        MyAlbumListFragment list = (MyAlbumListFragment) activity.getSupportFragmentManager().findFragmentByTag("MyAlbumListFragment");
        assertEquals("밤 산책", list.adapter.getItem(1).getMaName());
        assertEquals(2, list.adapter.getItem(1).getTrackCount());

        // the album opened from its row lists its songs in the order they were chosen
        list.adapter.getView(1, null, list.songListView).performClick();
        await(() -> {
            MyAlbumSongListFragment songs = (MyAlbumSongListFragment) activity.getSupportFragmentManager().findFragmentByTag("MyAlbumSongListFragment");
            return songs != null && songs.adapter != null && songs.adapter.getCount() == 2;
        });
        MyAlbumSongListFragment songs = (MyAlbumSongListFragment) activity.getSupportFragmentManager().findFragmentByTag("MyAlbumSongListFragment");
        assertEquals("Glass River", songs.adapter.getItem(0).getTrack().getName());
        assertEquals("파도 소리", songs.adapter.getItem(1).getTrack().getName());
    }
}
