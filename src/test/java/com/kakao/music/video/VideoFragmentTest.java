package com.kakao.music.video;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.MediaRun;
import com.kakao.music.R;
import com.kakao.tv.player.common.KakaoTVEnums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.FragmentTarget;

/** M1: a clip's screen from the router, its player loading the clip, and the programme list it leads to. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Test
    public void clipScreenLoadsItsClipAndOpensTheProgrammeList() throws Exception {
        MediaRun run = new MediaRun();
        run.put("tvChannels", "{channelId: 31, channelName: '바다 이야기', broadcastDayOfWeekType: 'MON_TUE'}");
        run.put("tvChannels", "{channelId: 32, channelName: '한강 산책', broadcastDayOfWeekType: 'MON_TUE'}");
        run.put("tvClipLinks", "{clipLinkId: 7002, channelId: 32, channelName: '한강 산책', title: '강변 버스킹', vid: 'v7002',"
                + " duration: 240, playCount: 56, updateTime: '2024-06-02 10:00:00', videoUrl: 'http://media.example/v7002.mp4'}");
        VideoFragment screen = openClip(run);
        MediaRun.text(screen.getView(), "조회 1,234");

        // the player is set up for the clip; it asks the video service once the display hands it a
        // surface, which needs a GPU (EGL) that Robolectric lacks
        assertEquals("7001", screen.playerContainer.pendingLinkId);

        // the other programmes' row lies at the list's end: the user scrolls down to it
        for (int i = 0; i < 10 && MediaRun.findText(screen.getView(), VideoFragment.KAKAO_TV_ANOTHER_VIDEO) == null; i++) {
            MediaRun.swipeUp(screen.getRecyclerContainer());
        }
        MediaRun.tap(MediaRun.text(screen.getView(), VideoFragment.KAKAO_TV_ANOTHER_VIDEO));
        KakaoTvProgramListFragment programmes = run.shown(KakaoTvProgramListFragment.class);
        MediaRun.text(programmes.getView(), "한강 산책");
        MediaRun.text(programmes.getView(), "강변 버스킹");
    }

    @Test
    public void fullScreenHidesTheActionBarAndNormalBringsItBack() throws Exception {
        VideoFragment screen = openClip(new MediaRun());
        View actionBar = screen.getView().findViewById(R.id.actionbar_layout);
        View header = screen.getView().findViewById(R.id.detail_header);
        int headerTop = header.getPaddingTop();
        assertEquals(View.VISIBLE, actionBar.getVisibility());

        // the user turns the player to full screen and back: the action bar hides, then shows again
        // (the player's own call into the container, as its full-screen control needs a GPU surface)
        screen.playerContainer.playerListener.onChangeScreenMode(KakaoTVEnums.ScreenMode.FULL);
        MediaRun.idle();
        assertEquals("full screen hides the action bar", View.GONE, actionBar.getVisibility());
        assertEquals(0, header.getPaddingTop());
        screen.playerContainer.playerListener.onChangeScreenMode(KakaoTVEnums.ScreenMode.NORMAL);
        MediaRun.idle();
        assertEquals("normal screen shows the action bar again", View.VISIBLE, actionBar.getVisibility());
        assertEquals(headerTop, header.getPaddingTop());
    }

    /** Puts the clip 7001, starts the app and opens the clip's screen from the router. */
    private static VideoFragment openClip(MediaRun run) throws Exception {
        run.put("tvClipLinks", "{clipLinkId: 7001, channelId: 31, channelName: '바다 이야기', title: '파도 소리 라이브', vid: 'v7001',"
                + " duration: 185, playCount: 1234, updateTime: '2024-06-01 10:00:00', videoUrl: 'http://media.example/v7001.mp4'}");
        run.start();
        Bundle args = new Bundle();
        args.putLong("key.clipLinkId", 7001);
        run.open(FragmentTarget.VIDEO_DETAIL_FRAGMENT, args);
        VideoFragment screen = run.shown(VideoFragment.class);
        MediaRun.text(screen.getView(), "파도 소리 라이브");
        return screen;
    }
}
