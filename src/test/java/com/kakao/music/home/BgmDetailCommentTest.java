package com.kakao.music.home;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.kakao.music.model.CommonComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.FragmentTarget;

/** R2: a BGM's detail through the router shows its head row and a comment stored before; a comment typed and sent is drawn, and deleted again. */
@RunWith(RobolectricTestRunner.class)
public class BgmDetailCommentTest {

    @org.junit.After
    public void endScreens() {
        RoomRun.end();
    }

    @Test
    public void commentsReadOldestToNewestAndTheOlderPageComesAboveThem() throws Exception {
        RoomRun run = new RoomRun();
        // seven comments of 서연's and 준호's stored before the start; the first page holds the newest five
        for (int i = 1; i <= 7; i++) RoomScreensTest.storedComment(run, "bgmTrack", 403, 2 + i % 2, "text/plain", "댓글 " + i + "번");
        run.start();
        Bundle args = new Bundle();
        args.putLong("key.fragment.request.btId", 403);
        run.open(FragmentTarget.BGM_DETAIL_FRAGMENT, args);
        BgmDetailFragment detail = run.shown(BgmDetailFragment.class);
        RoomRun.waitFor("the first page", () -> RoomRun.commentRows(detail.getView()).size() == 5);
        assertEquals(java.util.Arrays.asList("댓글 3번", "댓글 4번", "댓글 5번", "댓글 6번", "댓글 7번"), RoomRun.commentRows(detail.getView()));

        // the list's own control for older comments, under the head row
        RoomRun.toTop(detail.getView());
        RoomRun.scrollsTo(detail.getView(), "이전 댓글 보기");
        RoomRun.tap(detail.getView(), "이전 댓글 보기");
        RoomRun.waitFor("the older page", () -> RoomRun.commentRows(detail.getView()).size() == 7);
        assertEquals(java.util.Arrays.asList("댓글 1번", "댓글 2번", "댓글 3번", "댓글 4번", "댓글 5번", "댓글 6번", "댓글 7번"), RoomRun.commentRows(detail.getView()));
        assertEquals(null, RoomRun.drawnText(detail.getView(), "이전 댓글 보기"));

        // a comment sent lands under the newest
        detail.commentText.setText("방금 남긴 댓글");
        RoomRun.tap(detail.getView(), "등록");
        RoomRun.waitFor("the sent comment", () -> RoomRun.commentRows(detail.getView()).size() == 8);
        assertEquals(java.util.Arrays.asList("댓글 1번", "댓글 2번", "댓글 3번", "댓글 4번", "댓글 5번", "댓글 6번", "댓글 7번", "방금 남긴 댓글"), RoomRun.commentRows(detail.getView()));
    }

    @Test
    public void aSentCommentIsListedAndItsDeletionReachesTheServer() throws Exception {
        RoomRun run = new RoomRun();
        // a comment of 서연's, stored before the start: the detail's first page lists it
        RoomScreensTest.storedComment(run, "bgmTrack", 403, 3, "text/plain", "출근길에 딱이에요");
        run.start();
        Bundle args = new Bundle();
        args.putLong("key.fragment.request.btId", 403);
        run.open(FragmentTarget.BGM_DETAIL_FRAGMENT, args);
        BgmDetailFragment detail = run.shown(BgmDetailFragment.class);
        // the head row: the song's story and its title
        RoomRun.showsText(detail.getView(), "지하철에서 자주 듣는 곡");
        RoomRun.scrollsTo(detail.getView(), "Glass River");
        RoomRun.scrollsTo(detail.getView(), "출근길에 딱이에요");

        detail.commentText.setText("지하철에서 저도 들어요");
        RoomRun.tap(detail.getView(), "등록");
        RoomRun.scrollsTo(detail.getView(), "지하철에서 저도 들어요");
        synchronized (run.server.store) {
            assertEquals(2, run.server.store.where("comments", "targetId", 403).size());
        }

        // the comment's menu: delete
        RoomRun.tapComment(detail.getView(), "지하철에서 저도 들어요");
        SocialScreensTest.pick(run, "삭제");
        RoomRun.waitFor("comment gone", () -> RoomRun.drawnText(detail.getView(), "지하철에서 저도 들어요") == null);
        synchronized (run.server.store) {
            assertEquals(1, run.server.store.where("comments", "targetId", 403).size());
        }
    }
}
