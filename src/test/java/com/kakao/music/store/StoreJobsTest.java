/*
 * Drives the store's screens through the app's router against the replacement server, with a new
 * StoreRun in each test. A run may be given extra rows, each a table name followed by a JSON
 * object. Tests open a FragmentTarget with a request bundle and wait for the expected texts.
 * Helpers find a top-level fragment of a type once its view exists and read member 1's albums from
 * the server store in their stored order. They also poll until that text matches, tap an action
 * bar's last button and tick a row in the album editor. The tests cover the pick and store tabs,
 * track, album and artist details, comments, chart, new releases, theme playlists, special
 * content, on-air programs, own-album editing and search history.
 */
package com.kakao.music.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.kakao.music.R;
import com.kakao.music.track.TrackFragment;
import com.kakao.music.home.StoreDetailCommentFragment;
import com.kakao.music.album.AlbumFragment;
import com.kakao.music.artist.ArtistFragment;
import com.kakao.music.theme.ThemeGenrePagerFragment;
import com.kakao.music.theme.ThemeGenrePlaylistFragment;
import com.kakao.music.special.SpecialFragment;
import com.kakao.music.webview.BrowserFragment;
import com.kakao.music.onair.OnairPagerFragment;
import com.kakao.music.onair.RadioTvDetailFragment;
import com.kakao.music.home.StoreDetailAbstractFragment;
import com.kakao.music.home.DetailAlbumListFragment;
import com.kakao.music.search.SearchFragment;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.myalbum.MyAlbumAddDialogFragment;
import com.kakao.music.myalbum.MyAlbumEditFragment;
import com.kakao.music.myalbum.MyAlbumListEditFragment;
import com.kakao.music.myalbum.MyAlbumListFragment;
import com.kakao.music.myalbum.MyAlbumSongListFragment;
import com.kakao.music.common.layout.ActionBarCustomLayout;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dto.CommentTitleItem;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;
import app.search.HistoryKeywordManager;
import app.pick.MusicStoreFragment;
import app.pick.PickFragment;

/** T1–T9, T11: the store's screens from the main screen, through the router, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    /** The tab page (or dialog) of this type once it has its view. */
    static <T extends Fragment> T tab(StoreRun run, Class<T> type) {
        // A one-slot array, so the lambda can record the match.
        Fragment[] found = new Fragment[1];
        StoreRun.await(() -> {
            // Only the activity's own fragment manager is scanned, not child managers. Each poll
            // keeps the last match whose view exists, so a fragment not yet laid out is never
            // returned.
            for (Fragment f : run.activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        // Only instances of type are stored, so this cast cannot throw.
        return type.cast(found[0]);
    }

    @Test
    public void t1PickAndStoreTabsShowTheServersSections() throws Exception {
        // an album of 서연's room with a song in it: recommended on the PICK tab
        StoreRun run = new StoreRun("musicRoomAlbums {\"mraId\": 25, \"mrId\": 13, \"mraName\": \"퇴근길\", \"description\": \"버스 창가에서 듣는 노래\"}",
                "bgmTracks {\"btId\": 406, \"mrId\": 13, \"mraId\": 25, \"trackId\": 107, \"memberId\": 3, \"status\": \"1\", \"regAt\": \"2024-06-01 18:00:00\"}");
        // The pick tab must show the seeded album's room and description among its rows.
        PickFragment pick = tab(run, PickFragment.class);
        StoreRun.rowsShow(pick, "서연", "버스 창가에서 듣는 노래", "잠 안 오는 밤에");
        // Switches to the store tab through the same router call the screens use, with no bundle.
        run.activity.onRequestFragmentContainer(FragmentTarget.HOME_TAB_STORE, null, null);
        MusicStoreFragment store = tab(run, MusicStoreFragment.class);
        // the newest albums (domestic first)
        StoreRun.rowsShow(store, "최신 음악", "여름 산책", "바다의 편지");
    }

    @Test
    public void t2TrackDetailAndAStoreCommentPostedOnIt() throws Exception {
        StoreRun run = new StoreRun();
        // args puts trackId 105 into a new bundle; open waits for a TrackFragment and returns it.
        StoreDetailAbstractFragment track = run.open(FragmentTarget.TRACK_DETAIL_FRAGMENT, StoreRun.args("key.fragment.request.trackId", 105), TrackFragment.class);
        run.showsAll(TrackFragment.class, "Glass River", "Nora Vale");
        CommentTitleItem comments = null;
        // Keeps the last comment-title item in the detail's rows. If there is none, the next line
        // throws a NullPointerException.
        for (RecyclerItemTypeProvider i : track.adapter.getItem()) if (i instanceof CommentTitleItem) comments = (CommentTitleItem) i;
        // Opens the comment screen with the item's own request type and bundle, as a tap on it
        // would.
        run.activity.onRequestFragmentContainer(comments.getRequestType(), null, comments.getRequestBundle());
        Fragment screen = run.shown(StoreDetailCommentFragment.class);
        ((EditText) screen.getView().findViewById(R.id.comment_text)).setText("강물 소리가 좋아요");
        // Sending posts to the server; the next line waits until the posted text shows as a row.
        StoreRun.tap(screen.getView().findViewById(R.id.comment_send));
        StoreRun.rowsShow(screen, "강물 소리가 좋아요");
    }

    @Test
    public void t2TrackCommentsReadOldestToNewestAndTheOlderPageComesAboveThem() throws Exception {
        // 22 comments stored on the track: its detail shows the newest five, its comment screen the newest 20
        String[] rows = new String[22];
        List<String> all = new ArrayList<>();
        // Seeds comments 701 to 722 on track 105. memberId is 2 + i % 2: 3 for odd i and 2 for
        // even i. The text for each number goes into the expected list, oldest first.
        for (int i = 1; i <= 22; i++) {
            rows[i - 1] = "comments {\"commentId\": " + (700 + i) + ", \"targetType\": \"track\", \"targetId\": 105, \"memberId\": " + (2 + i % 2)
                    + ", \"content\": \"댓글 " + i + "번\", \"contentType\": \"text/plain\", \"regAt\": \"2024-06-02 08:00:00\"}";
            all.add("댓글 " + i + "번");
        }
        StoreRun run = new StoreRun(rows);
        TrackFragment track = run.open(FragmentTarget.TRACK_DETAIL_FRAGMENT, StoreRun.args("key.fragment.request.trackId", 105), TrackFragment.class);
        StoreRun.await(() -> StoreRun.commentRows(track).size() == 5);
        // subList(17, 22) is comments 18 to 22: the newest five, read oldest to newest.
        assertEquals(all.subList(17, 22), StoreRun.commentRows(track));

        // the card's "more" row opens the comment screen
        StoreRun.tapRow(track, "댓글 전체보기");
        StoreDetailCommentFragment screen = run.shown(StoreDetailCommentFragment.class);
        StoreRun.await(() -> StoreRun.commentRows(screen).size() == 20);
        // subList(2, 22) is comments 3 to 22: the newest twenty.
        assertEquals(all.subList(2, 22), StoreRun.commentRows(screen));

        // the list's own control for older comments, at its top
        StoreRun.tapRow(screen, "이전 댓글 보기");
        // After the older page loads, all 22 rows read in order. The older-comments row must then
        // disappear, since nothing older is left.
        StoreRun.await(() -> StoreRun.commentRows(screen).size() == 22);
        assertEquals(all, StoreRun.commentRows(screen));
        assertFalse(StoreRun.texts(screen.getView()).contains("이전 댓글 보기"));

        // a comment sent lands under the newest
        ((EditText) screen.getView().findViewById(R.id.comment_text)).setText("방금 남긴 댓글");
        StoreRun.tap(screen.getView().findViewById(R.id.comment_send));
        // The sent comment makes 23 rows and is expected last.
        StoreRun.await(() -> StoreRun.commentRows(screen).size() == 23);
        all.add("방금 남긴 댓글");
        assertEquals(all, StoreRun.commentRows(screen));
    }

    @Test
    public void t3AlbumDetail() throws Exception {
        StoreRun run = new StoreRun();
        // Album 203 opened by id. The detail must show its name, artist, release line and a track.
        AlbumFragment album = run.open(FragmentTarget.ALBUM_DETAIL_FRAGMENT, StoreRun.args("key.fragment.request.albumId", 203), AlbumFragment.class);
        run.showsAll(AlbumFragment.class, "Northern Lines", "Nora Vale", "2024년 4월 20일", "Cold Platform");
        // back up to the song list after reading every row, then all of the album's songs chosen
        StoreRun.tap(StoreRun.rowView(album, R.id.select_all));
        String shown = StoreRun.texts(album.getView());
        assertTrue(shown, shown.contains("2곡 선택"));
    }

    @Test
    public void t4ArtistDetailWithItsAlbumsInTheOrderChosen() throws Exception {
        // Seeds two more albums of artist 301 and one track on album 207 with 50 plays. The other
        // album needs no track for the popularity order below.
        StoreRun run = new StoreRun("albums {\"albumId\": 206, \"name\": \"등대지기\", \"artistIds\": [301], \"region\": \"internal\", \"releaseDate\": \"2024-06-15\"}",
                "albums {\"albumId\": 207, \"name\": \"가을 소묘\", \"artistIds\": [301], \"region\": \"internal\", \"releaseDate\": \"2023-11-20\"}",
                "tracks {\"trackId\": 120, \"name\": \"낙엽\", \"albumId\": 207, \"artistIds\": [301], \"length\": 200, \"status\": \"5\", \"adultYn\": \"N\", \"titleTrackYn\": \"Y\", \"trackNo\": 1, \"listenCount\": 50}");
        run.open(FragmentTarget.ARTIST_DETAIL_FRAGMENT, StoreRun.args("key.fragment.request.artistId", 301), ArtistFragment.class);
        run.showsAll(ArtistFragment.class, "푸른 항구", "바다의 편지", "등대지기");
        // The artist's full album list is opened as its own screen, with the same artist id.
        DetailAlbumListFragment list = run.open(FragmentTarget.ARTIST_ALBUM_LIST, StoreRun.args("key.fragment.request.artistId", 301), DetailAlbumListFragment.class);
        // the drawn rows (name | artists | release date) in the order named by the sort control; each tap picks the next order
        run.showsAll(DetailAlbumListFragment.class, "최신순 | 등대지기 | 푸른 항구 | 2024년 6월 15일 | 바다의 편지 | 푸른 항구 | 2024년 3월 1일 | 가을 소묘");
        StoreRun.tap(list.getView().findViewById(R.id.search_type));
        run.showsAll(DetailAlbumListFragment.class, "가나다순 | 가을 소묘 | 푸른 항구 | 2023년 11월 20일 | 등대지기 | 푸른 항구 | 2024년 6월 15일 | 바다의 편지");
        StoreRun.tap(list.getView().findViewById(R.id.search_type));
        // most listened first: 바다의 편지's songs 460 plays, 가을 소묘's 50, 등대지기 none
        run.showsAll(DetailAlbumListFragment.class, "인기순 | 바다의 편지 | 푸른 항구 | 2024년 3월 1일 | 가을 소묘 | 푸른 항구 | 2023년 11월 20일 | 등대지기");
    }

    @Test
    public void t5ChartRanksTheMostPlayedFirst() throws Exception {
        StoreRun run = new StoreRun();
        // The real-time chart opens its pager. The two titles must both show, compared below by
        // position.
        run.open(FragmentTarget.REALTIME_CHART_FRAGMENT, null, Top100PagerFragment.class);
        run.showsAll(Top100PagerFragment.class, "한낮의 공원", "파도 소리");
        String shown = StoreRun.texts(run.top(Top100PagerFragment.class).getView());
        // Both titles are known to be present, so neither index is -1. The higher-ranked title
        // must come first in the joined text.
        assertTrue(shown, shown.indexOf("한낮의 공원") < shown.indexOf("파도 소리"));
    }

    @Test
    public void t6NewReleases() throws Exception {
        StoreRun run = new StoreRun();
        // The new-releases pager must list both albums.
        run.open(FragmentTarget.NEWEST_FRAGMENT, null, NewestPagerFragment.class);
        run.showsAll(NewestPagerFragment.class, "여름 산책", "바다의 편지");
    }

    @Test
    public void t7ThemePlaylistsAndAPlaylistsAlbums() throws Exception {
        StoreRun run = new StoreRun();
        run.open(FragmentTarget.THEME_FRAGMENT, null, ThemeGenrePagerFragment.class);
        run.showsAll(ThemeGenrePagerFragment.class, "빗소리와 듣는 노래");
        // A theme playlist is opened by id with its type set to THEME. Its screen must show its
        // title, albums and artist.
        Bundle playlist = StoreRun.args("key.fragment.request.plId", 501);
        playlist.putString("key.fragment.request.plType", "THEME");
        run.open(FragmentTarget.THEME_GENRE_PLAY_LIST_FRAGMENT, playlist, ThemeGenrePlaylistFragment.class);
        run.showsAll(ThemeGenrePlaylistFragment.class, "빗소리와 듣는 노래", "바다의 편지", "여름 산책", "한강 트리오");
    }

    @Test
    public void t8SpecialContentOpensItsPageInTheBrowser() throws Exception {
        StoreRun run = new StoreRun();
        Fragment special = run.open(FragmentTarget.SPECIAL_FRAGMENT, null, SpecialFragment.class);
        run.showsAll(SpecialFragment.class, "여름밤에 듣는 노래 10곡");
        ListView list = special.getView().findViewById(R.id.special_list_view);
        // Tapping the first drawn row of the special list must open a BrowserFragment whose link
        // argument is that item's page.
        StoreRun.tap(list.getChildAt(0));
        Fragment browser = run.shown(BrowserFragment.class);
        assertEquals("http://sandbox-web1.cloud.example/special/sp-1", browser.getArguments().getString("key.fragment.request.linkUrl"));
    }

    @Test
    public void t9OnAirSongsAndAProgramsDay() throws Exception {
        StoreRun run = new StoreRun();
        run.open(FragmentTarget.ONAIR_FRAGMENT, null, OnairPagerFragment.class);
        run.showsAll(OnairPagerFragment.class, "파도 소리");
        // A program is opened by bpId 811, and its day must list its title and a song.
        run.open(FragmentTarget.RADIO_TV_DETAIL, StoreRun.args("key.fragment.request.bpId", 811), RadioTvDetailFragment.class);
        run.showsAll(RadioTvDetailFragment.class, "굿모닝 음악실", "한낮의 공원");
    }

    /** The server's albums of member 1 (account 5001): name and track ids, in their order. */
    static String myAlbums() {
        // Reads the store of the server LocalApi.start returns, under the store's lock. Rows are
        // sorted by their order field. Each album becomes its name followed by its trackIds array
        // text. Example: rows with order 2 for the second album and [106], and order 1 for the
        // first album and [103,104], give the first album's name with [103,104], then the second's
        // with [106], inside the list's brackets.
        List<String> out = new ArrayList<>();
        stubs.server.Store store = stubs.server.LocalApi.start().store;
        synchronized (store) {
            List<JsonObject> rows = store.where("myAlbums", "memberId", 1L);
            rows.sort(java.util.Comparator.comparingLong(a -> a.get("order").getAsLong()));
            for (JsonObject a : rows) out.add(a.get("maName").getAsString() + a.get("trackIds"));
        }
        return out.toString();
    }

    /** Waits until the server holds these albums of member 1. */
    static void serverHolds(String albums) {
        // Asserts after polling, so a mismatch fails with both strings shown.
        StoreRun.poll(() -> myAlbums().equals(albums));
        assertEquals(albums, myAlbums());
    }

    /** Taps the button the screen put on its action bar (완료, 편집), after the bar's own hidden ones. */
    static void rightButton(Fragment f) {
        // The bar's own hidden buttons come first in the right container. The last child is the
        // one the screen added.
        ViewGroup buttons = (ViewGroup) ((ActionBarCustomLayout) f.getView().findViewById(R.id.header)).getRightBtnContainer();
        StoreRun.tap(buttons.getChildAt(buttons.getChildCount() - 1));
    }

    /** Ticks the row at this position of the album editor's list. */
    static void tick(MyAlbumListEditFragment edit, int position) {
        ListView list = edit.getView().findViewById(R.id.playlist_view);
        // getChildAt counts only drawn children, so the position is offset by the first visible
        // one. Example: position 1 with row 0 first visible is child 1.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    @Test
    public void t10AnAlbumMadeFromATrackIsRenamedMovedUpAndTheOtherDeleted() throws Exception {
        StoreRun run = new StoreRun();
        TrackFragment track = run.open(FragmentTarget.TRACK_DETAIL_FRAGMENT, StoreRun.args("key.fragment.request.trackId", 106), TrackFragment.class);
        run.showsAll(TrackFragment.class, "Cold Platform");
        // The header's more button opens the song dialog. Its add-to-album entry opens the add
        // dialog, whose text area starts a new album.
        StoreRun.tap(track.headerMore);
        StoreRun.tap(tab(run, SongDialogFragment.class).getView().findViewById(R.id.song_add_myalbum));
        StoreRun.tap(tab(run, MyAlbumAddDialogFragment.class).getView().findViewById(R.id.edit_text_layout));
        MyAlbumEditFragment make = run.shown(MyAlbumEditFragment.class);
        ((EditText) make.getView().findViewById(R.id.edit_text)).setText("비 오는 날");
        // Saving through the bar's button. The server must then list the new album after the
        // existing one, holding only track 106.
        rightButton(make);
        serverHolds("[출근길[103,104], 비 오는 날[106]]");
        // Saving returns to the track detail.
        run.shown(TrackFragment.class);

        MyAlbumListFragment list = run.open(FragmentTarget.MY_ALBUM, null, MyAlbumListFragment.class);
        run.showsAll(MyAlbumListFragment.class, "출근길", "비 오는 날");
        ListView rows = list.getView().findViewById(R.id.playlist_view);
        // The third drawn child opens the album just made, whose song list must show the track.
        // Back then returns to the album list.
        StoreRun.tap(rows.getChildAt(2));
        run.showsAll(MyAlbumSongListFragment.class, "Cold Platform");
        run.activity.onBackPressed();
        run.shown(MyAlbumListFragment.class);
        // The same row's more button opens a slide menu. Its first entry reopens the editor to
        // rename the album.
        StoreRun.tap(rows.getChildAt(2).findViewById(R.id.track_more));
        SelectSlideDialogFragment menu = tab(run, SelectSlideDialogFragment.class);
        StoreRun.tap(((ViewGroup) menu.getView().findViewById(R.id.menu_view)).getChildAt(0));
        MyAlbumEditFragment rename = run.shown(MyAlbumEditFragment.class);
        ((EditText) rename.getView().findViewById(R.id.edit_text)).setText("비 오는 밤");
        rightButton(rename);
        serverHolds("[출근길[103,104], 비 오는 밤[106]]");

        run.showsAll(MyAlbumListFragment.class, "비 오는 밤");
        // The list's bar button opens the list editor. The test waits for both albums before
        // ticking.
        rightButton(list);
        MyAlbumListEditFragment edit = run.shown(MyAlbumListEditFragment.class);
        StoreRun.await(() -> edit.adapter.getCount() == 2);
        // Ticking position 1, the renamed album, and moving it to the top swaps the server's
        // order.
        tick(edit, 1);
        StoreRun.tap(edit.getView().findViewById(R.id.to_top));
        serverHolds("[비 오는 밤[106], 출근길[103,104]]");
        // Ticks position 1 again, now the other album. The delete that follows must leave only the
        // renamed album on the server.
        tick(edit, 1);
        // the edit bar the list editor shows under the screen
        StoreRun.tap(run.activity.findViewById(R.id.edit_menu).findViewById(R.id.delete));
        serverHolds("[비 오는 밤[106]]");
    }

    @Test
    public void t11SearchFindsTheServersTracks() throws Exception {
        StoreRun run = new StoreRun();
        SearchFragment search = run.open(FragmentTarget.STORE_SEARCH, null, SearchFragment.class);
        EditText text = search.getView().findViewById(R.id.search_text);
        text.setText("Glass");
        // The keyboard's search action runs the query, as pressing search on the keyboard would.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results load into a child track fragment. The wait needs that fragment, its view and the
        // matching title.
        StoreRun.await(() -> search.trackFragment != null && search.trackFragment.getView() != null
                && StoreRun.texts(search.trackFragment.getView()).contains("Glass River"));
        String shown = StoreRun.texts(search.trackFragment.getView());
        // The other track's title must not match the query and must not appear.
        assertFalse(shown, shown.contains("Cold Platform"));
    }

    @Test
    public void t11AKeywordSearchedAgainLeavesTheFullHistory() throws Exception {
        StoreRun run = new StoreRun();
        // 20 keywords searched before, the most the history keeps: 검색어 1 the oldest
        for (int i = 1; i <= 20; i++) {
            // Keyword 1 is inserted first and keyword 20 last, with a short pause between inserts.
            HistoryKeywordManager.getInstance().insertHistoryKeyword("검색어 " + i);
            Thread.sleep(2);
        }
        SearchFragment search = run.open(FragmentTarget.STORE_SEARCH, null, SearchFragment.class);
        ListView history = search.getView().findViewById(R.id.search_history_list_view);
        // The history list must be showing all 20 keywords before the search.
        StoreRun.await(() -> history.isShown() && history.getCount() == 20);
        // 검색어 10 searched again, then the bar's search button back to the recent keywords
        EditText text = search.getView().findViewById(R.id.search_text);
        text.setText("검색어 10");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The bar's right button brings back the recent-keyword list. The repeated keyword must
        // now head it.
        StoreRun.tap(search.rightButtonView);
        StoreRun.await(() -> history.isShown() && StoreRun.texts(history).startsWith("검색어 10 | "));
        // Still 20 entries: the repeat did not add a duplicate or push any keyword out.
        assertEquals(20, history.getCount());
        // Scrolls to the last entry so its row is drawn and counted in texts. The oldest keyword
        // must then still be last.
        history.setSelection(history.getCount() - 1);
        StoreRun.poll(() -> StoreRun.texts(history).endsWith("검색어 1 | "));
        String shown = StoreRun.texts(history);
        assertTrue(shown, shown.endsWith("검색어 1 | "));
    }
}
