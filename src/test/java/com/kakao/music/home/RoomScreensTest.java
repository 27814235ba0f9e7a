package com.kakao.music.home;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BgmTrackVisitDto;
import com.kakao.music.model.dto.HashTagListDto;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.LikeMemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomDetailDto;
import com.kakao.music.model.dto.MyCommentDto;
import com.kakao.music.model.dto.WishTrackDto;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;
import app.event.EventBusHolder;
import app.event.HashTagResult;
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
    public void r4RoomAlbumShowsItsSongsAndListsAComment() throws Exception {
        RoomRun run = new RoomRun();
        // album covers, which the album head shows behind its name
        synchronized (run.server.store) {
            for (JsonObject a : run.server.store.table("albums")) a.addProperty("imageUrl", "/images/album" + a.get("albumId") + ".png");
        }
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_ALBUM_FRAGMENT, args("key.fragment.request.mraId", 24));
        MusicroomAlbumDetailFragment album = run.shown(MusicroomAlbumDetailFragment.class);
        RoomRun.waitFor("album loaded", () -> album.albumDetail != null);
        assertEquals("새벽 감성", album.albumDetail.getMraName());
        assertEquals(Long.valueOf(402), album.albumDetail.getBgmTrackList().get(0).getBtId());

        run.open(FragmentTarget.MUSIC_ROOM_ALBUM_COMMENT_FRAGMENT, args("key.fragment.request.mraId", 24));
        MusicroomAlbumCommentFragment comments = run.shown(MusicroomAlbumCommentFragment.class);
        comments.commentText.setText("앨범 좋아요");
        comments.commentSend.performClick();
        RoomRun.waitFor("album comment listed", () -> RoomRun.listed(comments, "앨범 좋아요") != null);
    }

    @Test
    public void r5ANewAlbumKeepsTheSongsPutInIt() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, args("key.fragment.request.mrId", 11));
        MusicroomFragment room = run.shown(MusicroomFragment.class);
        RoomRun.waitFor("own room loaded", () -> item(room.trackAdapter, MusicRoomDetailDto.class) != null && room.getView().findViewById(com.kakao.music.R.id.add_album) != null);
        room.getView().findViewById(com.kakao.music.R.id.add_album).performClick();
        MusicroomAlbumEditFragment edit = run.shown(MusicroomAlbumEditFragment.class);
        edit.editText.setText("바다 노래");
        // what the add-song screen hands back: the chosen BGM
        CommonTrackDto song = new CommonTrackDto();
        song.setBtId(401L);
        song.setTrack(room.trackList.get(room.trackList.size() - 1).getTrack());
        edit.addSong(Collections.singletonList(song));
        edit.save();
        RoomRun.waitFor("album made", () -> {
            synchronized (run.server.store) {
                return run.server.store.find("musicRoomAlbums", "mraName", "바다 노래") != null;
            }
        });
        synchronized (run.server.store) {
            JsonObject made = run.server.store.find("musicRoomAlbums", "mraName", "바다 노래");
            assertEquals(made.get("mraId"), run.server.store.find("bgmTracks", "btId", 401).get("mraId"));
        }
    }

    @Test
    public void r8WishListShowsAWishedSong() throws Exception {
        RoomRun run = new RoomRun();
        JsonObject wish = new JsonObject();
        wish.addProperty("memberId", 1);
        wish.addProperty("trackId", 105);
        wish.addProperty("regAt", "2024-06-01 10:00:00");
        synchronized (run.server.store) {
            run.server.store.insert("wishes", "wtId", wish);
        }
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, args("key.fragment.request.mrId", 11));
        MusicroomFragment room = run.shown(MusicroomFragment.class);
        RoomRun.waitFor("own room loaded", () -> item(room.trackAdapter, MusicRoomDetailDto.class) != null && room.getView().findViewById(com.kakao.music.R.id.musicroom_wish) != null);
        room.getView().findViewById(com.kakao.music.R.id.musicroom_wish).performClick();
        MusicroomWishSonglistFragment wishes = run.shown(MusicroomWishSonglistFragment.class);
        RoomRun.waitFor("wish listed", () -> item(wishes.wishAdapter, WishTrackDto.class) != null);
        assertEquals(Long.valueOf(105), item(wishes.wishAdapter, WishTrackDto.class).getTrack().getTrackId());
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

    /** My own room from the router, its head row loaded and laid out (the header's buttons are views of that row). */
    static MusicroomFragment ownRoom(RoomRun run, int headerViewId) {
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, args("key.fragment.request.mrId", 11));
        MusicroomFragment room = run.shown(MusicroomFragment.class);
        RoomRun.waitFor("own room loaded", () -> item(room.trackAdapter, MusicRoomDetailDto.class) != null
                && room.getView().findViewById(headerViewId) != null);
        return room;
    }

    @Test
    public void r6EditedStoryAndTagsReachTheServer() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        MusicroomFragment room = ownRoom(run, com.kakao.music.R.id.musicroom_wish);
        // the owner menu's first entry ("편집") of a song of the room
        FragmentNavigator.pushFragment(run.activity, BgmEditFragment.newInstance(room.trackList.get(room.trackList.size() - 1), -1), "BgmEditFragment", false);
        BgmEditFragment edit = run.shown(BgmEditFragment.class);
        edit.desc.setText("파도 소리를 들으며");
        // what the tag screen hands back
        HashTagListDto tags = new HashTagListDto();
        tags.setTagList(Arrays.asList("바다", "여름"));
        EventBusHolder.getInstance().post(new HashTagResult(tags, true, false));
        edit.onClickSave();
        RoomRun.waitFor("story saved", () -> {
            synchronized (run.server.store) {
                return run.server.store.find("bgmTracks", "btId", 401).get("story").getAsString().contains("파도 소리를 들으며");
            }
        });
        synchronized (run.server.store) {
            assertEquals("[\"바다\",\"여름\"]", run.server.store.find("bgmTracks", "btId", 401).get("hashtagList").toString());
        }
    }

    @Test
    public void r7TrackSheetMakesAnOwnSongPrivate() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        MusicroomFragment room = ownRoom(run, com.kakao.music.R.id.musicroom_wish);
        BgmTrackDto song = room.trackList.get(0);
        // what a song row's more button does
        BgmDialogFragment.showDialog(room.getFragmentManager(), song);
        RoomRun.waitFor("sheet shown", () -> sheet(room) != null && sheet(room).getView() != null);
        sheet(room).getView().findViewById(com.kakao.music.R.id.close).performClick();
        RoomRun.waitFor("song made private", () -> {
            synchronized (run.server.store) {
                return "7".equals(run.server.store.find("bgmTracks", "btId", song.getBtId()).get("status").getAsString());
            }
        });
    }

    static BgmDialogFragment sheet(MusicroomFragment room) {
        for (androidx.fragment.app.Fragment f : room.getFragmentManager().getFragments()) {
            if (f instanceof BgmDialogFragment) return (BgmDialogFragment) f;
        }
        return null;
    }

    @Test
    public void r12SearchInMyRoomFindsASongByName() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        MusicroomFragment room = ownRoom(run, com.kakao.music.R.id.musicroom_music_header_song_search);
        room.getView().findViewById(com.kakao.music.R.id.musicroom_music_header_song_search).performClick();
        MusicroomSearchFragment search = run.shown(MusicroomSearchFragment.class);
        search.searchText.setText("파도");
        search.onClickSearch();
        RoomRun.waitFor("song found", () -> search.searchSongListFragment != null && search.searchSongListFragment.adapter != null
                && search.searchSongListFragment.adapter.getCount() > 0);
        assertEquals(1, search.searchSongListFragment.adapter.getCount());
        assertEquals(Long.valueOf(401), search.searchSongListFragment.adapter.getItem(0).getBtId());
    }
}
