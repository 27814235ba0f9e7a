package com.kakao.music.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.HashTagListDto;

import java.util.Arrays;

import org.junit.Test;
import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event.EventBusHolder;
import app.event.HashTagResult;
import app.navigation.FragmentTarget;
import com.kakao.music.util.FragmentNavigator;

/** R3 to R9, R11 to R13: the room screens through the router or the buttons that open them; each reads what the screen draws. */
@RunWith(RobolectricTestRunner.class)
public class RoomScreensTest {

    @org.junit.After
    public void endScreens() {
        RoomRun.end();
    }

    static Bundle args(String key, long value) {
        Bundle b = new Bundle();
        b.putLong(key, value);
        return b;
    }

    /** The first row of this type among an adapter's items (the social part's tests read theirs so). */
    static <T> T item(ItemAdapter adapter, Class<T> type) {
        if (adapter == null) return null;
        for (RecyclerItemTypeProvider i : adapter.getItem()) {
            if (type.isInstance(i)) return type.cast(i);
        }
        return null;
    }

    /** A comment stored in the server (before the app starts), as the app posts it. */
    static void storedComment(RoomRun run, String targetType, long targetId, long memberId, String contentType, String content) {
        JsonObject comment = new JsonObject();
        comment.addProperty("targetType", targetType);
        comment.addProperty("targetId", targetId);
        comment.addProperty("memberId", memberId);
        comment.addProperty("content", content);
        comment.addProperty("contentType", contentType);
        comment.addProperty("regAt", "2024-06-02 08:00:00");
        synchronized (run.server.store) {
            run.server.store.insert("comments", "commentId", comment);
        }
    }

    @Test
    public void r3GuestbookListsAWordLeftInIt() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_BOARD_FRAGMENT, args("key.fragment.request.mrId", 12));
        BoardDetailFragment board = run.shown(BoardDetailFragment.class);
        board.commentText.setText("방명록 남겨요");
        RoomRun.tap(board.getView(), "등록");
        RoomRun.showsText(board.getView(), "방명록 남겨요");
    }

    @Test
    public void r24AStoredCommentsMentionsShowTheNicknames() throws Exception {
        RoomRun run = new RoomRun();
        // as the app posts a comment with two mentions: each mention's body is the member's id
        storedComment(run, "musicRoom", 12, 3, "text/hanover-comment-json",
                "[{\"type\":\"mention\",\"body\":\"1\"},{\"type\":\"mention\",\"body\":\"2\"},{\"type\":\"text\",\"body\":\"둘 다 놀러 와요\"}]");
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_BOARD_FRAGMENT, args("key.fragment.request.mrId", 12));
        RoomRun.showsText(run.shown(BoardDetailFragment.class).getView(), "민지 준호 둘 다 놀러 와요");
    }

    @Test
    public void r4RoomAlbumShowsItsSongsAndListsAComment() throws Exception {
        RoomRun run = new RoomRun();
        // seventeen comments stored before the start: the first page holds the newest five
        for (int i = 1; i <= 17; i++) storedComment(run, "musicRoomAlbum", 24, 2 + i % 2, "text/plain", "댓글 " + i + "번");
        run.start();
        // the head row's album link, then the album in the room's album list
        RoomRun.tap(ownRoom(run, com.kakao.music.R.id.album_layout).getView(), com.kakao.music.R.id.album_layout);
        RoomRun.tap(run.shown(MusicroomAlbumlistFragment.class).getView(), "새벽 감성");
        MusicroomAlbumDetailFragment album = run.shown(MusicroomAlbumDetailFragment.class);
        // its head (name, date of its last change) and its song
        RoomRun.showsText(album.getView(), "새벽 감성");
        RoomRun.showsText(album.getView(), "2024년 3월 2일");
        RoomRun.scrollsTo(album.getView(), "한낮의 공원");

        run.open(FragmentTarget.MUSIC_ROOM_ALBUM_COMMENT_FRAGMENT, args("key.fragment.request.mraId", 24));
        MusicroomAlbumCommentFragment comments = run.shown(MusicroomAlbumCommentFragment.class);
        RoomRun.waitFor("the first page", () -> RoomRun.commentRows(comments.getView()).size() == 5);
        assertEquals(numbered(13, 17), RoomRun.commentRows(comments.getView()));
        // every older page, through the list's own control above the comments
        for (int count : new int[] {15, 17}) {
            RoomRun.toTop(comments.getView());
            RoomRun.tap(comments.getView(), "이전 댓글 보기...");
            RoomRun.waitFor("an older page", () -> RoomRun.commentRows(comments.getView()).size() == count);
        }
        assertEquals(numbered(1, 17), RoomRun.commentRows(comments.getView()));
        // a comment sent now: each comment drawn once, the new one last
        comments.commentText.setText("앨범 좋아요");
        RoomRun.tap(comments.getView(), "등록");
        RoomRun.waitFor("the sent comment", () -> RoomRun.commentRows(comments.getView()).contains("앨범 좋아요"));
        java.util.List<String> all = numbered(1, 17);
        all.add("앨범 좋아요");
        assertEquals(all, RoomRun.commentRows(comments.getView()));
    }

    private static java.util.List<String> numbered(int first, int last) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = first; i <= last; i++) out.add("댓글 " + i + "번");
        return out;
    }

    @Test
    public void r5ANewAlbumKeepsTheSongsPutInIt() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        MusicroomFragment room = ownRoom(run, com.kakao.music.R.id.add_album);
        RoomRun.tap(room.getView(), com.kakao.music.R.id.add_album);
        MusicroomAlbumEditFragment edit = run.shown(MusicroomAlbumEditFragment.class);
        edit.editText.setText("바다 노래");
        // the add-song screen lists the room's songs: one picked, then added
        RoomRun.tap(edit.getView(), "곡 추가");
        MusicroomAlbumAddSongFragment add = run.shown(MusicroomAlbumAddSongFragment.class);
        // its search bar opens the song search; back to the list
        RoomRun.tap(add.getView(), com.kakao.music.R.id.search_layout);
        run.shown(MusicroomAlbumAddSongSearchFragment.class).getActivity().onBackPressed();
        RoomRun.tap(add.getView(), "파도 소리");
        RoomRun.tap(run.activity.findViewById(com.kakao.music.R.id.edit_menu), "1곡 추가하기");
        RoomRun.showsText(run.shown(MusicroomAlbumEditFragment.class).getView(), "파도 소리");
        RoomRun.tap(edit.getView(), "완료");
        RoomRun.waitFor("album made and shared on the story", () -> {
            synchronized (run.server.store) {
                return run.server.store.find("musicRoomAlbums", "mraName", "바다 노래") != null && !run.server.store.table("storyPosts").isEmpty();
            }
        });
        synchronized (run.server.store) {
            JsonObject made = run.server.store.find("musicRoomAlbums", "mraName", "바다 노래");
            assertEquals(made.get("mraId"), run.server.store.find("bgmTracks", "btId", 401).get("mraId"));
            assertEquals(made.get("mraId"), run.server.store.find("storyPosts", "type", "MRA_SHARE").get("objectId"));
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
        MusicroomFragment room = ownRoom(run, com.kakao.music.R.id.musicroom_wish);
        RoomRun.tap(room.getView(), com.kakao.music.R.id.musicroom_wish);
        MusicroomWishSonglistFragment wishes = run.shown(MusicroomWishSonglistFragment.class);
        RoomRun.showsText(wishes.getView(), "Glass River");
        // the list's editor: the same song, and no "no wishes" notice beside it
        RoomRun.tap(wishes.getView(), "편집");
        MusicroomEditWishFragment edit = run.shown(MusicroomEditWishFragment.class);
        RoomRun.showsText(edit.getView(), "Glass River");
        assertNull(RoomRun.drawnText(edit.getView(), "위시곡이 없습니다."));
    }

    @Test
    public void r9MyCommentsListTheCommentsIWrote() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_BOARD_FRAGMENT, args("key.fragment.request.mrId", 13));
        BoardDetailFragment board = run.shown(BoardDetailFragment.class);
        board.commentText.setText("놀러 왔어요");
        RoomRun.tap(board.getView(), "등록");
        RoomRun.showsText(board.getView(), "놀러 왔어요");

        // my room's statistics (the room header's MY button)
        MusicroomFragment room = ownRoom(run, com.kakao.music.R.id.musicroom_my);
        RoomRun.tap(room.getView(), com.kakao.music.R.id.musicroom_my);
        MusicroomMyDetailFragment stats = run.shown(MusicroomMyDetailFragment.class);
        RoomRun.showsText(stats.getView(), "내 뮤직룸 통계");
        RoomRun.scrollsTo(stats.getView(), "today 3 / total 120");

        run.open(FragmentTarget.MY_COMMENT_FRAGMENT, new Bundle());
        MyCommentListFragment mine = run.shown(MyCommentListFragment.class);
        RoomRun.showsText(mine.getView(), "놀러 왔어요");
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
        RoomRun.showsText(visitorList.getView(), "민지");

        run.open(FragmentTarget.BGM_LIKE_MEMBER_LIST_FRAGMENT, args("key.fragment.request.btId", 401));
        BgmLikeMemberListFragment likers = run.shown(BgmLikeMemberListFragment.class);
        RoomRun.showsText(likers.getView(), "준호");
        RoomRun.showsText(likers.getView(), "서연");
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
        RoomRun.tap(edit.getView(), "완료");
        RoomRun.waitFor("saved", () -> {
            synchronized (run.server.store) {
                return "바다를 좋아해요".equals(run.server.store.find("musicRooms", "mrId", 11).get("message").getAsString());
            }
        });
        synchronized (run.server.store) {
            assertEquals("민지룸", run.server.store.find("members", "memberId", 1).get("nickName").getAsString());
        }
        // back in the room, its head row shows the profile picture
        run.shown(MusicroomFragment.class);
        RoomRun.waitFor("the profile picture on the screen", () -> RoomRun.onScreen(room.getView().findViewById(com.kakao.music.R.id.musicroom_profile_image)));
    }

    /** My own room from the router, its head row loaded and laid out (the header's buttons are views of that row). */
    static MusicroomFragment ownRoom(RoomRun run, int headerViewId) {
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, args("key.fragment.request.mrId", 11));
        MusicroomFragment room = run.shown(MusicroomFragment.class);
        RoomRun.waitFor("own room's head row drawn", () -> RoomRun.onScreen(room.getView().findViewById(headerViewId)));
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
        // the story written before, in the editor's box
        RoomRun.waitFor("the story in the editor", () -> edit.desc.isShown() && edit.desc.getText().toString().equals("바닷가에서 처음 들었던 노래"));
        edit.desc.setText("파도 소리를 들으며");
        // what the tag screen hands back
        HashTagListDto tags = new HashTagListDto();
        tags.setTagList(Arrays.asList("바다", "여름"));
        EventBusHolder.getInstance().post(new HashTagResult(tags, true, false));
        RoomRun.tap(edit.getView(), "확인");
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
    public void r7AnotherMembersTrackSheetWishesWithoutTheOwnersEntries() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        // a friend's song: its row's more button opens the track sheet, with the wish and without the owner's entries
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, args("key.fragment.request.mrId", 12));
        MusicroomFragment friend = run.shown(MusicroomFragment.class);
        RoomRun.tap(row(friend, "Glass River"), com.kakao.music.R.id.track_more);
        RoomRun.waitFor("sheet shown", () -> sheet(friend) != null && sheet(friend).getView() != null);
        RoomRun.showsText(sheet(friend).getView(), "위시리스트에 담기");
        for (String entry : new String[] {"공개", "비공개", "삭제"}) {
            assertFalse(entry, RoomRun.onScreen(SocialScreensTest.labelled(sheet(friend).getView(), entry)));
        }
        // a seed BGM: the sheet's wish stores it and says so
        RoomRun.tap(sheet(friend).getView(), "위시리스트에 담기");
        RoomRun.waitFor("the wish's message", () -> "선택한 곡을 위시에 담았습니다.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        synchronized (run.server.store) {
            assertEquals(1, run.server.store.filter("wishes", w -> w.get("memberId").getAsLong() == 1 && w.get("trackId").getAsLong() == 105).size());
        }
        // my own song: its menu offers "비공개", which the server keeps
        MusicroomFragment room = ownRoom(run, com.kakao.music.R.id.musicroom_wish);
        BgmTrackDto song = room.trackList.get(0);
        RoomRun.tap(row(room, song.getTrack().getName()), com.kakao.music.R.id.bgm_story_menu);
        SocialScreensTest.pick(run, "비공개");
        RoomRun.waitFor("song made private", () -> {
            synchronized (run.server.store) {
                return "7".equals(run.server.store.find("bgmTracks", "btId", song.getBtId()).get("status").getAsString());
            }
        });
    }

    @Test
    public void aFriendsSongWhoseTrackIsGoneShowsAsUnknown() throws Exception {
        RoomRun run = new RoomRun();
        // a friend's room holds a BGM whose track the server no longer has (no track in its rows)
        synchronized (run.server.store) {
            JsonObject gone = new JsonObject();
            gone.addProperty("btId", 406);
            gone.addProperty("mrId", 12);
            gone.addProperty("mraId", 22);
            gone.addProperty("memberId", 2);
            gone.addProperty("status", "1");
            gone.addProperty("regAt", "2024-06-01 09:00:00");
            run.server.store.insert("bgmTracks", "btId", gone);
        }
        run.start();
        // the room lists it as an unknown song; its more button says the track is missing
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, args("key.fragment.request.mrId", 12));
        MusicroomFragment friend = run.shown(MusicroomFragment.class);
        RoomRun.tap(row(friend, "알수없음"), com.kakao.music.R.id.track_more);
        assertEquals("트랙정보가 없습니다.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // the room's other songs are drawn beside it
        RoomRun.scrollsTo(friend.getView(), "Glass River");
    }

    @Test
    public void songEditorMovesACheckedSongToTheBottomOfTheStoredOrder() throws Exception {
        RoomRun run = new RoomRun();
        // my room's default album holds three songs, in this order
        synchronized (run.server.store) {
            run.server.store.find("bgmTracks", "btId", 401).addProperty("btOrder", 0);
            run.server.store.find("bgmTracks", "btId", 402).addProperty("mraId", 21);
            run.server.store.find("bgmTracks", "btId", 402).addProperty("btOrder", 1);
            JsonObject bus = new JsonObject();
            bus.addProperty("btId", 406);
            bus.addProperty("mrId", 11);
            bus.addProperty("mraId", 21);
            bus.addProperty("trackId", 104);
            bus.addProperty("memberId", 1);
            bus.addProperty("status", "1");
            bus.addProperty("btOrder", 2);
            bus.addProperty("regAt", "2024-06-01 09:00:00");
            run.server.store.insert("bgmTracks", "btId", bus);
        }
        run.start();
        // the room's edit button, the first song checked, then "to the bottom"
        RoomRun.tap(ownRoom(run, com.kakao.music.R.id.musicroom_opt_edit).getView(), com.kakao.music.R.id.musicroom_opt_edit);
        MusicroomEditSongFragment edit = run.shown(MusicroomEditSongFragment.class);
        RoomRun.showsText(edit.getView(), "3곡");
        RoomRun.tap(edit.getView(), "파도 소리");
        RoomRun.tap(edit.getView(), com.kakao.music.R.id.to_bottom);
        RoomRun.waitFor("the new order saved", () -> {
            synchronized (run.server.store) {
                return run.server.store.find("bgmTracks", "btId", 401).get("btOrder").getAsLong() != 0;
            }
        });
        synchronized (run.server.store) {
            assertEquals("파도 소리's place in the stored order", 2, run.server.store.find("bgmTracks", "btId", 401).get("btOrder").getAsLong());
        }
    }

    @Test
    public void songSearchUncheckedAgainShowsTheResultCount() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        // the room's edit button, then the editor's "곡 찾기"
        RoomRun.tap(ownRoom(run, com.kakao.music.R.id.musicroom_opt_edit).getView(), com.kakao.music.R.id.musicroom_opt_edit);
        RoomRun.tap(run.shown(MusicroomEditSongFragment.class).getView(), "곡 찾기");
        MusicroomEditSongSearchFragment search = run.shown(MusicroomEditSongSearchFragment.class);
        // "의" finds both of my songs: 한낮의 공원 by name, 파도 소리 by its album 바다의 편지
        search.searchText.setText("의");
        search.searchText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        android.widget.TextView count = search.getView().findViewById(com.kakao.music.R.id.total_count);
        RoomRun.waitFor(() -> "the result count drawn; the screen draws: " + RoomRun.drawn(search.getView()),
                () -> RoomRun.onScreen(count) && "2곡".equals(count.getText().toString()));
        // one song checked, then unchecked again
        RoomRun.tap(search.getView(), "파도 소리");
        assertEquals("1곡 선택", count.getText().toString());
        RoomRun.tap(search.getView(), "파도 소리");
        assertEquals("the label once nothing is checked", "2곡", count.getText().toString());
    }

    @Test
    public void albumEditorsFailedDeleteBringsTheAlbumBack() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        // the room's album list, its header's "편집"
        RoomRun.tap(ownRoom(run, com.kakao.music.R.id.album_layout).getView(), com.kakao.music.R.id.album_layout);
        RoomRun.tap(run.shown(MusicroomAlbumlistFragment.class).getView(), com.kakao.music.R.id.edit_album);
        MusicroomAlbumListEditFragment edit = run.shown(MusicroomAlbumListEditFragment.class);
        RoomRun.showsText(edit.getView(), "새벽 감성");
        int rows = edit.adapter.getCount();
        // the server refuses the new album order: it no longer counts the phone's member as a room owner
        synchronized (run.server.store) {
            run.server.store.find("musicRooms", "mrId", 11).addProperty("memberId", 0);
        }
        // one album checked, deleted and confirmed
        RoomRun.tap(edit.getView(), "새벽 감성");
        RoomRun.tap(run.activity.findViewById(com.kakao.music.R.id.edit_menu), com.kakao.music.R.id.delete);
        RoomRun.waitFor("the confirm dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        RoomRun.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "확인");
        RoomRun.waitFor("the failure's message", () -> "삭제를 실패했습니다.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // the server still has the album: the list shows it again, each album once
        RoomRun.showsText(edit.getView(), "새벽 감성");
        assertEquals("album rows after the failed delete", rows, edit.adapter.getCount());
    }

    /** The room's song row that draws this title (scrolled to). */
    static android.view.View row(MusicroomFragment room, String title) {
        android.view.View v = RoomRun.scrollsTo(room.getView(), title);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (android.view.View) v.getParent();
        return v;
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
        RoomRun.tap(room.getView(), com.kakao.music.R.id.musicroom_music_header_song_search);
        MusicroomSearchFragment search = run.shown(MusicroomSearchFragment.class);
        search.searchText.setText("파도");
        search.onClickSearch();
        RoomRun.showsText(search.getView(), "파도 소리");
        // a second search shows its own result only
        search.searchText.setText("한낮");
        search.onClickSearch();
        RoomRun.showsText(search.getView(), "한낮의 공원");
        assertNull(RoomRun.drawnText(search.getView(), "파도 소리"));
    }
}
