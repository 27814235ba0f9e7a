package com.kakao.music.home;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.kakao.music.model.dto.BgmTrackVisitDto;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.LikeMemberSimpleDto;
import com.kakao.music.model.dto.MyCommentDto;
import com.kakao.music.model.dto.WishTrackDto;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;
import com.kakao.music.util.FragmentNavigator;

/** R3, R4, R5, R8, R9, R11, R13: the room screens through the router or the buttons that open them. */
@RunWith(RobolectricTestRunner.class)
public class RoomScreensTest {

    static Bundle args(String key, long value) {
        Bundle b = new Bundle();
        b.putLong(key, value);
        return b;
    }

    static <T> T item(ItemAdapter adapter, Class<T> type) {
        if (adapter == null) return null;
        for (RecyclerItemTypeProvider i : adapter.getItem()) {
            if (type.isInstance(i)) return type.cast(i);
        }
        return null;
    }

    @Test
    public void r3GuestbookListsAWordLeftInIt() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_BOARD_FRAGMENT, args("key.fragment.request.mrId", 12));
        BoardDetailFragment board = run.shown(BoardDetailFragment.class);
        RoomRun.waitFor("board loaded", () -> !board.adapter.getItem().isEmpty());
        board.commentText.setText("방명록 남겨요");
        board.commentSend.performClick();
        RoomRun.waitFor("guestbook word listed", () -> RoomRun.listed(board, "방명록 남겨요") != null);
    }

    @Test
    public void r9MyCommentsListTheCommentsIWrote() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_BOARD_FRAGMENT, args("key.fragment.request.mrId", 13));
        BoardDetailFragment board = run.shown(BoardDetailFragment.class);
        RoomRun.waitFor("board loaded", () -> !board.adapter.getItem().isEmpty());
        board.commentText.setText("놀러 왔어요");
        board.commentSend.performClick();
        RoomRun.waitFor("posted", () -> RoomRun.listed(board, "놀러 왔어요") != null);

        run.open(FragmentTarget.MY_COMMENT_FRAGMENT, new Bundle());
        MyCommentListFragment mine = run.shown(MyCommentListFragment.class);
        RoomRun.waitFor("my comment listed", () -> item(mine.adapter, MyCommentDto.class) != null);
        assertEquals("놀러 왔어요", item(mine.adapter, MyCommentDto.class).getContent());
    }

    @Test
    public void r11VisitorsAndLikersOfABgm() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        // opening another member's BGM counts a visit by the phone's member
        run.open(FragmentTarget.BGM_DETAIL_FRAGMENT, args("key.fragment.request.btId", 403));
        run.shown(BgmDetailFragment.class);

        Bundle visitors = args("key.fragment.request.btId", 403);
        run.open(FragmentTarget.BGM_VISITOR_LIST_FRAGMENT, visitors);
        BgmVisitorListFragment visitorList = run.shown(BgmVisitorListFragment.class);
        RoomRun.waitFor("visitor listed", () -> item(visitorList.visitorAdapter, BgmTrackVisitDto.class) != null);
        assertEquals(1, item(visitorList.visitorAdapter, BgmTrackVisitDto.class).getMemberId());

        run.open(FragmentTarget.BGM_LIKE_MEMBER_LIST_FRAGMENT, args("key.fragment.request.btId", 401));
        BgmLikeMemberListFragment likers = run.shown(BgmLikeMemberListFragment.class);
        RoomRun.waitFor("likers listed", () -> item(likers.adapter, LikeMemberSimpleDto.class) != null);
    }

    @Test
    public void r13ProfileEditSavesNicknameAndMessage() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, args("key.fragment.request.mrId", 11));
        MusicroomFragment room = run.shown(MusicroomFragment.class);
        RoomRun.waitFor("own room loaded", () -> room.musicRoomProfileDto != null);
        // the room menu's "프로필 설정"
        FragmentNavigator.pushFragment(run.activity, MusicroomProfileEditFragment.newInstance(room.musicRoomProfileDto, false), "MusicroomProfileEditFragment", false);
        MusicroomProfileEditFragment edit = run.shown(MusicroomProfileEditFragment.class);
        RoomRun.waitFor("profile loaded", () -> edit.nickname.getText().length() > 0);
        edit.nickname.setText("민지룸");
        edit.desc.setText("바다를 좋아해요");
        edit.save();
        RoomRun.waitFor("saved", () -> {
            synchronized (run.server.store) {
                return "바다를 좋아해요".equals(run.server.store.find("musicRooms", "mrId", 11).get("message").getAsString());
            }
        });
        synchronized (run.server.store) {
            assertEquals("민지룸", run.server.store.find("members", "memberId", 1).get("nickName").getAsString());
        }
    }
}
