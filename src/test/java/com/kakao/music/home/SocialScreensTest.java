/*
 * Drives the app under Robolectric from launch through the fragment router and simulated finger
 * taps, then checks both what the screens draw and which rows the local server's store keeps.
 * Static helpers locate fragments at any depth, lay out list rows, pick slide-menu entries by
 * label and send real down/up touch events to a view's window. Each test builds a RoomRun,
 * optionally signs in as another member before starting it, opens a FragmentTarget and polls with
 * RoomRun.waitFor until the expected screen or store row appears. The before and after hooks reset
 * the static event bus holder and end RoomRun's screens, so no state is shared between tests.
 */
package com.kakao.music.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.album.AlbumFragment;
import com.kakao.music.common.DeclarationDialogFragment;
import com.kakao.music.common.IllegalReportDialogFragment;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.friends.FriendDetailMainFragment;
import com.kakao.music.friends.notification.FriendsNotificationMainFragment;
import com.kakao.music.hashtag.HashTagDetailFragment;
import com.kakao.music.hashtag.TodaysHashTagFragment;
import com.kakao.music.likes.LikeMusicRoomMainFragment;
import com.kakao.music.model.BgmTrackFeedAddItem;
import com.kakao.music.model.CommonComment;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.HashtagBgmTrackSimpleDto;
import com.kakao.music.model.dto.LikeMemberSimpleDto;
import com.kakao.music.model.dto.LikeMusicRoomTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.NotiMeDto;
import com.kakao.music.model.dto.RecommendMusicRoomAlbumDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.model.dto.TodaysHashTagDetailItem;
import com.kakao.music.track.TrackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adapter2.ItemAdapter;
import app.friend.FolloweeFragment;
import app.friend.FollowerFragment;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.navigation.FragmentTarget;
import favorite.LikeTrackFragment;
import feed.FeedFragment;
import notification.NotificationTypeProvider;
import recommend.MusicroomRecommendFragment;
import stubs.server.LocalApi;

/** R14–R24: the feed and social screens from the launcher, through the router and the clicks that open them. */
@RunWith(RobolectricTestRunner.class)
public class SocialScreensTest {

    /** A new process on a phone: no screen of an earlier run is left on the app's event bus. */
    @org.junit.Before
    public void freshEventBus() {
        // Clearing the static holder forces the next bus to be created fresh; otherwise a fragment
        // registered by an earlier test's activity could still receive this test's events.
        app.event.EventBusHolder.instance = null;
    }

    /** The process ends: no screen of this run is left to draw (or take events) in the next. */
    @org.junit.After
    public void endScreens() {
        // JUnit runs After methods even when the test failed, so screens are ended on every
        // outcome.
        RoomRun.end();
    }

    /** A fragment of the type anywhere under the manager (pager pages are child fragments). */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth-first over every fragment the manager holds. A type match counts only once its
        // view exists, so a fragment that is added but not yet created is passed over and the
        // search goes on.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            // Children are searched only under added fragments, because an androidx fragment that
            // is not attached throws when asked for its child manager.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        // Null means no match with a view at any depth; callers poll rather than fail at once.
        return null;
    }

    /**
     * Polls from the activity's root manager until a matching fragment is shown. The one-element
     * array carries the result out of the lambda, which can only capture effectively final locals.
     */
    static <T extends Fragment> T page(RoomRun run, Class<T> type) {
        Fragment[] found = new Fragment[1];
        RoomRun.waitFor(type.getSimpleName() + " shown", () -> (found[0] = find(run.activity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    /**
     * Index of the first item the predicate accepts. Returns -1 for a null adapter (a screen whose
     * list is not set up yet) or when nothing matches, so callers use ">= 0" as the loaded test;
     * with a header at 0 and a card at 1, a card predicate gives 1.
     */
    static int position(ItemAdapter adapter, java.util.function.Predicate<RecyclerItemTypeProvider> which) {
        if (adapter == null) return -1;
        for (int i = 0; i < adapter.getItemCount(); i++) if (which.test(adapter.getItem(i))) return i;
        return -1;
    }

    /** The row's view once the list has laid it out. */
    static View row(BaseRecyclerFragment screen, int position) {
        // RecyclerView binds holders only for rows it has laid out, so the row is first scrolled
        // to the top (offset 0) and then polled for; findViewHolderForAdapterPosition stays null
        // until a layout pass. The cast assumes a LinearLayoutManager and throws on any other
        // layout manager.
        RecyclerView list = screen.getRecyclerContainer().getRecyclerView();
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        RecyclerView.ViewHolder[] h = new RecyclerView.ViewHolder[1];
        RoomRun.waitFor("row " + position + " laid out", () -> (h[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return h[0].itemView;
    }

    /** Taps the entry of the slide menu on screen with this label. */
    static void pick(RoomRun run, String label) {
        // Waits for both the menu fragment and the labelled entry inside it, since the fragment
        // can be found before its rows are inflated.
        SelectSlideDialogFragment[] menu = new SelectSlideDialogFragment[1];
        RoomRun.waitFor("menu with " + label, () -> (menu[0] = find(run.activity.getSupportFragmentManager(), SelectSlideDialogFragment.class)) != null
                && labelled(menu[0].getView(), label) != null);
        // a person reads the menu first (AbstractDialogFragment drops a menu opened within a second of the last)
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // The interrupt flag is restored rather than swallowed, so anything that interrupted
            // the test thread can still see it.
            Thread.currentThread().interrupt();
        }
        // The label's parent is the row a finger would hit; the cast assumes that parent is a
        // View.
        tap(run, (View) labelled(menu[0].getView(), label).getParent());
        // Waiting until the menu is no longer added keeps a following pick from finding this same
        // menu again, as when one menu entry opens a second menu.
        RoomRun.waitFor("menu closed", () -> !menu[0].isAdded());
    }

    /**
     * Depth-first search returning the first TextView in child order whose text equals the label.
     * contentEquals compares characters, so styled or spanned text still matches; null when no
     * view matches.
     */
    static TextView labelled(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = labelled(((ViewGroup) v).getChildAt(i), label);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The launcher again (RoomRun.start, past the implicit intents a later start also sends). */
    static void restart(RoomRun run) {
        // the first run's process ends
        for (org.robolectric.android.controller.ActivityController<?> screen : run.screens) screen.pause().stop().destroy();
        // Cleared only after the old activities are destroyed, so the restarted app gets a fresh
        // bus just as at a new process start.
        app.event.EventBusHolder.instance = null;
        // setup drives the new splash activity through create, start and resume, so it starts its
        // next screen as on a cold launch.
        org.robolectric.android.controller.ActivityController<com.kakao.music.SplashActivity> splash =
                org.robolectric.Robolectric.buildActivity(com.kakao.music.SplashActivity.class).setup();
        android.content.Intent[] next = new android.content.Intent[1];
        // Drains every intent the splash has started and keeps the last one whose explicit
        // component names MusicActivity; implicit intents have no component and are skipped.
        RoomRun.waitFor("the main screen started again", () -> {
            android.content.Intent i;
            while ((i = org.robolectric.Shadows.shadowOf(splash.get()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && com.kakao.music.MusicActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            }
            return next[0] != null;
        });
        // The main activity is built with that exact intent, so whatever extras the splash put on
        // it reach the new screen.
        org.robolectric.android.controller.ActivityController<com.kakao.music.MusicActivity> main =
                org.robolectric.Robolectric.buildActivity(com.kakao.music.MusicActivity.class, next[0]).setup();
        // Replaces the destroyed controllers, so later teardown and lookups act on the restarted
        // pair.
        run.screens = new org.robolectric.android.controller.ActivityController<?>[] {main, splash};
        run.activity = main.get();
        RoomRun.idle();
    }


    /** A finger's tap on the middle of the view's part on screen, given to its window (the screen's or a dialog's) as the screen gives it. */
    static void tap(RoomRun run, View v) {
        // Polls until the view is shown and some part of it is inside the window;
        // getGlobalVisibleRect returns false for a view clipped away entirely.
        android.graphics.Rect shown = new android.graphics.Rect();
        RoomRun.waitFor("on screen: " + v, () -> {
            // the screen draws frames; each runs its views' computeScroll (a pager's page sliding in)
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) p.computeScroll();
            return v.isShown() && v.getGlobalVisibleRect(shown);
        });
        // The centre of the visible part, not of the whole view, so a half-scrolled row is still
        // hit: a visible rect from (0,100) to (200,180) gives (100,140).
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        long t = android.os.SystemClock.uptimeMillis();
        // Dispatching to the root view lets the window's own hierarchy route the touch, so parents
        // that intercept touches (pagers, lists) see it, and a view inside a dialog gets its
        // dialog's root rather than the activity's.
        View window = v.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes at the same point 80 ms after the down with no movement between, so it
        // reads as a click, not a drag or a long press.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click on the up rather than running it inline, so the main looper is
        // idled to let the click and its effects run.
        RoomRun.idle();
    }

    /**
     * Holds the store's monitor while filtering, so the read does not interleave with writes that
     * take the same lock.
     */
    static long count(RoomRun run, String table, java.util.function.Predicate<JsonObject> which) {
        synchronized (run.server.store) {
            return run.server.store.filter(table, which).size();
        }
    }

    /**
     * A missing key or a JSON null reads as 0, so comparing with a real id simply fails to match:
     * for {"memberId":1}, id(row, "targetId") is 0.
     */
    static long id(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsLong() : 0;
    }

    /** My room's guestbook, with 서연's word (comment 602) tapped where the list draws it: its menu is up. */
    static void guestbookMenu(RoomRun run) {
        // Opens room 11's board, then taps the comment's text where the list draws it, which
        // raises that comment's menu.
        run.open(FragmentTarget.MUSIC_ROOM_BOARD_FRAGMENT, RoomScreensTest.args("key.fragment.request.mrId", 11));
        BoardDetailFragment board = run.shown(BoardDetailFragment.class);
        RoomRun.tapComment(board.getView(), "방명록 남기고 가요!");
    }

    @Test
    public void r14r19ALikeFromAFeedCardIsCountedInMyLikes() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        run.open(FragmentTarget.HOME_TAB_FRIEND, null);
        FeedFragment feed = page(run, FeedFragment.class);
        // The feed mixes item types; it counts as loaded once any BGM card is listed.
        RoomRun.waitFor("feed loaded", () -> position(feed.adapter, i -> i instanceof BgmTrackFeedAddItem) >= 0);
        int first = position(feed.adapter, i -> i instanceof BgmTrackFeedAddItem);
        // the newest BGM of the followees first: 준호's 등대 (btId 405)
        BgmTrackFeedAddItem card = (BgmTrackFeedAddItem) feed.adapter.getItem(first);
        assertEquals(405L, card.getBgmTrackList().get(0).getBtId().longValue());

        // A real tap on the card's heart inside the laid-out row, not a direct call on the
        // adapter.
        tap(run, row(feed, first).findViewById(R.id.like));
        // Exactly one likes row for member 1 and target 405: a second like, or none, both fail the
        // wait.
        RoomRun.waitFor("like kept", () -> count(run, "likes", l -> id(l, "memberId") == 1 && id(l, "targetId") == 405) == 1);

        run.open(FragmentTarget.LIKE_MUSICROOM_FRAGMENT, new Bundle());
        // The likes screen is a pager, so its track list is looked up as a child page while the
        // main fragment is checked separately.
        LikeTrackFragment likes = page(run, LikeTrackFragment.class);
        assertNotNull(run.shown(LikeMusicRoomMainFragment.class));
        RoomRun.waitFor("my likes listed", () -> RoomScreensTest.item(likes.adapter, LikeMusicRoomTrackDto.class) != null);
        assertEquals(405L, RoomScreensTest.item(likes.adapter, LikeMusicRoomTrackDto.class).getObjectId());
    }

    @Test
    public void r14ALikeFromABgmsDetailChangesOnlyItsFeedCard() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        run.open(FragmentTarget.HOME_TAB_FRIEND, null);
        FeedFragment feed = page(run, FeedFragment.class);
        RoomRun.waitFor("feed loaded", () -> position(feed.adapter, i -> i instanceof BgmTrackFeedAddItem) >= 0);
        int first = position(feed.adapter, i -> i instanceof BgmTrackFeedAddItem);
        // The second card is found by excluding the first item by identity, so two cards with
        // equal contents still count as two.
        int next = position(feed.adapter, i -> i instanceof BgmTrackFeedAddItem && i != feed.adapter.getItem(first));
        // Before any like, the second card's heart carries the unselected description; the end of
        // the test checks it stays so.
        assertEquals("좋아요 버튼", row(feed, next).findViewById(R.id.like).getContentDescription());

        // a tap on the first card's song opens its room and BGM detail, whose heart is tapped
        tap(run, row(feed, first).findViewById(R.id.track_name));
        BgmDetailFragment detail = run.shown(BgmDetailFragment.class);
        // The detail's heart exists only after its data is bound, so the tap waits for it.
        RoomRun.waitFor("detail loaded", () -> detail.getView().findViewById(R.id.like) != null);
        tap(run, detail.getView().findViewById(R.id.like));
        RoomRun.waitFor("like kept", () -> count(run, "likes", l -> id(l, "memberId") == 1 && id(l, "targetId") == 405) == 1);

        // Presses back once per poll until the feed is visible again, since the detail may sit on
        // top of more than one screen.
        RoomRun.waitFor("back at the feed", () -> {
            if (feed.isVisible()) return true;
            run.activity.onBackPressed();
            RoomRun.idle();
            return false;
        });
        // The first card's heart now reads selected while the second is unchanged: the like from
        // the detail reached only the card of the same BGM.
        assertEquals("좋아요 선택됨 버튼", row(feed, first).findViewById(R.id.like).getContentDescription());
        assertEquals("좋아요 버튼", row(feed, next).findViewById(R.id.like).getContentDescription());
    }

    @Test
    public void likesStoreTrackTabListsTheLikedStoreTrack() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        // the heart of a store song's detail: Glass River (track 105)
        run.open(FragmentTarget.TRACK_DETAIL_FRAGMENT, RoomScreensTest.args("key.fragment.request.trackId", 105));
        TrackFragment track = run.shown(TrackFragment.class);
        // The StatDataDto row is the one holding the like and share buttons.
        RoomRun.waitFor("track loaded", () -> position(track.adapter, i -> i instanceof StatDataDto) >= 0);
        tap(run, row(track, position(track.adapter, i -> i instanceof StatDataDto)).findViewById(R.id.like));
        // The targetType check keeps a track like apart from a BGM like with the same id;
        // getAsString throws if a row has no targetType.
        RoomRun.waitFor("like kept", () -> count(run, "likes", l -> id(l, "memberId") == 1
                && "track".equals(l.get("targetType").getAsString()) && id(l, "targetId") == 105) == 1);

        run.open(FragmentTarget.LIKE_MUSICROOM_FRAGMENT, new Bundle());
        LikeMusicRoomMainFragment likes = run.shown(LikeMusicRoomMainFragment.class);
        // Switches the likes screen to its store tab by the tab's label.
        tap(run, labelled(likes.getView(), "스토어 곡"));
        View pager = likes.getView().findViewById(R.id.pager);
        // The message supplier is evaluated on failure, so the error shows what the pager drew at
        // that moment.
        RoomRun.waitFor(() -> "\"Glass River\" drawn; the screen draws: " + RoomRun.drawn(pager), () -> {
            pager.computeScroll(); // the screen draws frames: the tab's page slides in
            return RoomRun.drawnText(pager, "Glass River") != null;
        });
    }

    @Test
    public void r15r16AFollowFromTheFollowerListShowsInTheFolloweeList() throws Exception {
        RoomRun run = new RoomRun();
        // Signing in before start makes the app boot as member 5003.
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5003); // 서연: 민지 follows her, she follows nobody
        run.start();
        // one who follows nobody is shown the members to follow first; she leaves it
        View popUp = run.activity.findViewById(R.id.fragment_full_container);
        // The members-to-follow screen lives in the full-screen container above the tabs; it is
        // left through its back button before navigating on.
        RoomRun.waitFor("members to follow shown", () -> popUp.findViewById(R.id.img_back_btn) != null && popUp.findViewById(R.id.img_back_btn).isShown());
        tap(run, popUp.findViewById(R.id.img_back_btn));
        run.open(FragmentTarget.FRIENDS_FOLLOWER_FRAGMENT, new Bundle());
        run.shown(FriendDetailMainFragment.class);
        FollowerFragment followers = page(run, FollowerFragment.class);
        RoomRun.waitFor("followers listed", () -> RoomScreensTest.item(followers.adapter, MemberSimpleDto.FollowerMember.class) != null);
        // Taps the follow button of the first follower row.
        tap(run, row(followers, position(followers.adapter, i -> i instanceof MemberSimpleDto.FollowerMember)).findViewById(R.id.img_follow));
        // The stored follow is member 3 following member 1, exactly once.
        RoomRun.waitFor("follow kept", () -> count(run, "follows", f -> id(f, "memberId") == 3 && id(f, "followeeId") == 1) == 1);

        run.open(FragmentTarget.FRIENDS_FOLLOWEE_FRAGMENT, new Bundle());
        FriendDetailMainFragment friends = run.shown(FriendDetailMainFragment.class);
        FolloweeFragment[] followees = new FolloweeFragment[1];
        // The followee list is a child of the friends screen, so both the page and its first item
        // are awaited together.
        RoomRun.waitFor("followees listed", () -> (followees[0] = find(friends.getChildFragmentManager(), FolloweeFragment.class)) != null
                && RoomScreensTest.item(followees[0].adapter, MemberSimpleDto.FollowerMember.class) != null);
        // The first followee listed is member 1, the one just followed.
        assertEquals(Long.valueOf(1L), RoomScreensTest.item(followees[0].adapter, MemberSimpleDto.FollowerMember.class).getMemberId());
    }

    @Test
    public void r17BlockingFromACommentsMenuIsKept() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        guestbookMenu(run);
        pick(run, "차단");
        // ShadowDialog reports the most recently shown dialog; the block question is an AppCompat
        // alert.
        RoomRun.waitFor("block asked", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        // The positive button is tapped through the dialog's own window, as a finger would.
        tap(run, ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The block is kept as an unfriends row from member 1 to member 3.
        RoomRun.waitFor("block kept", () -> count(run, "unfriends", b -> id(b, "memberId") == 1 && id(b, "unfriendId") == 3) == 1);
    }

    @Test
    public void r17BlockingFromMyBgmsLikersIsKept() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        // what the like line of my BGM 401's detail opens (liked by 서연 and 준호)
        FragmentNavigator.openBgmLikeMemberListFragment(run.activity, 401, 2, 11);
        BgmLikeMemberListFragment likers = run.shown(BgmLikeMemberListFragment.class);
        RoomRun.waitFor("likers listed", () -> position(likers.adapter, i -> i instanceof LikeMemberSimpleDto) >= 0);
        View first = row(likers, position(likers.adapter, i -> i instanceof LikeMemberSimpleDto));
        // The first liker's name is checked before the tap, so the block that follows is known to
        // target that member.
        assertEquals("서연", ((TextView) first.findViewById(R.id.txt_name)).getText().toString());
        tap(run, first.findViewById(R.id.txt_name));
        pick(run, "차단");
        RoomRun.waitFor("block asked", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        tap(run, ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Same store check as a block from the comment menu: one unfriends row for member 1 and
        // member 3.
        RoomRun.waitFor("block kept", () -> count(run, "unfriends", b -> id(b, "memberId") == 1 && id(b, "unfriendId") == 3) == 1);
    }

    @Test
    public void r22AStoreAlbumSharedToKakaoTalkSendsTheTemplateOfItsTwoSongs() throws Exception {
        RoomRun run = new RoomRun();
        // KakaoTalk is on the phone
        android.content.ComponentName talk = new android.content.ComponentName("com.kakao.talk", "com.kakao.talk.Main");
        android.content.IntentFilter launcher = new android.content.IntentFilter(android.content.Intent.ACTION_MAIN);
        launcher.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        // Registering an activity with a launcher filter for that package makes package-manager
        // queries report it installed, so the app offers and takes the share path.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(talk);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(talk, launcher);
        run.start();
        run.open(FragmentTarget.ALBUM_DETAIL_FRAGMENT, RoomScreensTest.args("key.fragment.request.albumId", 203));
        AlbumFragment album = run.shown(AlbumFragment.class);
        RoomRun.waitFor("album loaded", () -> position(album.adapter, i -> i instanceof StatDataDto) >= 0);
        tap(run, row(album, position(album.adapter, i -> i instanceof StatDataDto)).findViewById(R.id.share));
        pick(run, "카카오톡에 공유");

        // what the share SDK stand-in hands to KakaoTalk
        android.content.Intent sent = org.robolectric.Shadows.shadowOf(run.activity).getNextStartedActivity();
        while (sent != null && !"com.kakao.talk".equals(sent.getPackage())) sent = org.robolectric.Shadows.shadowOf(run.activity).getNextStartedActivity();
        // Null means no started intent was addressed to that package.
        assertNotNull(sent);
        // The template id and the filled title parameter come through as query parameters of the
        // sent intent's data.
        assertEquals("3400", sent.getData().getQueryParameter("template_id"));
        assertEquals("Northern Lines by Nora Vale", sent.getData().getQueryParameter("${title}"));
    }

    @Test
    public void r22ARoomAlbumAndARoomSharedToKakaoStoryPostTheirServedShortLinks() throws Exception {
        RoomRun run = new RoomRun();
        // KakaoStory is on the phone
        android.content.ComponentName story = new android.content.ComponentName("com.kakao.story", "com.kakao.story.Posting");
        // An ACTION_SEND filter with the storylink scheme lets the app's posting intent resolve to
        // this activity.
        android.content.IntentFilter posting = new android.content.IntentFilter(android.content.Intent.ACTION_SEND);
        posting.addDataScheme("storylink");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(story);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(story, posting);
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_ALBUM_FRAGMENT, RoomScreensTest.args("key.fragment.request.mraId", 24));
        MusicroomAlbumDetailFragment album = run.shown(MusicroomAlbumDetailFragment.class);
        RoomRun.waitFor("album loaded", () -> position(album.adapter, i -> i instanceof StatDataDto) >= 0);
        tap(run, row(album, position(album.adapter, i -> i instanceof StatDataDto)).findViewById(R.id.share));
        pick(run, "카카오스토리에 공유");
        // The posted text ends with "/s/" and the code the server stored for the room album's
        // short link.
        assertTrue(posted(run).endsWith("/s/" + shortLink(run, "musicRoomAlbums/24")));

        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, RoomScreensTest.args("key.fragment.request.mrId", 11));
        MusicroomFragment room = run.shown(MusicroomFragment.class);
        RoomRun.waitFor("room loaded", () -> room.musicRoomProfileDto != null);
        // The room's more button opens a menu whose share entry opens a second menu; pick waits
        // for each menu to close, so the two picks run in order.
        tap(run, room.moreButton);
        pick(run, "뮤직룸 공유");
        pick(run, "카카오스토리에 공유");
        assertTrue(posted(run).endsWith("/s/" + shortLink(run, "musicRooms/11")));
    }

    /** The text of the next post handed to KakaoStory. */
    static String posted(RoomRun run) {
        // Drains started intents until one has the storylink scheme; any others started before it
        // are discarded.
        android.content.Intent[] sent = new android.content.Intent[1];
        RoomRun.waitFor("posted to KakaoStory", () -> (sent[0] = org.robolectric.Shadows.shadowOf(run.activity).getNextStartedActivity()) != null
                && "storylink".equals(sent[0].getScheme()));
        // The post text travels as the "post" query parameter of the intent's data.
        return sent[0].getData().getQueryParameter("post");
    }

    /**
     * Looks up the short link the server stored for this target, checks it was made for the story
     * channel and returns its code. A missing row makes find return nothing and the lookup fail.
     */
    static long shortLink(RoomRun run, String target) {
        synchronized (run.server.store) {
            JsonObject link = run.server.store.find("shortLinks", "target", target);
            assertEquals("KakaoStory", link.get("channelId").getAsString());
            return id(link, "code");
        }
    }

    @Test
    public void r23AReportFromACommentsMenuIsFiled() throws Exception {
        RoomRun run = new RoomRun();
        report(run, R.id.check_layout_0);
        // The complaint is kept with objectId 602, the comment whose menu was used.
        RoomRun.waitFor("report kept", () -> count(run, "complaints", r -> id(r, "memberId") == 1 && id(r, "objectId") == 602) == 1);
    }

    @Test
    public void r23AnIllegalReportLeftBeforeItsAnswerLetsTheAppRunOn() throws Exception {
        RoomRun run = new RoomRun();
        report(run, R.id.check_layout_8); // 불법촬영신고물: the illegal-report dialog takes over
        IllegalReportDialogFragment illegal = page(run, IllegalReportDialogFragment.class);
        // its confirm asks the report service (a host not served here: the call fails); the next frame, before the answer, the user cancels and goes back
        View confirm = illegal.getView().findViewById(R.id.confirm);
        RoomRun.waitFor("confirm on the screen", () -> RoomRun.onScreen(confirm));
        // performClick skips the touch path, so the click runs even while the dialog is still
        // arranging itself.
        confirm.performClick();
        // Runs exactly one main-looper task, not all of them, so the service's answer cannot
        // arrive before the cancel.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask(); // the buttons take a tap again
        illegal.getView().findViewById(R.id.cancel).performClick();
        // Back after cancel leaves the dialog, and the assertion checks it was gone before any
        // answer came.
        run.activity.onBackPressed();
        assertTrue("the dialog has left before the answer", !illegal.isAdded());
        // the answer comes (the client gives up on a host within its 5 s connect timeout): the app runs on, my room shown under the guestbook
        long answered = System.currentTimeMillis() + 6000;
        RoomRun.waitFor("the report service's answer", () -> System.currentTimeMillis() > answered);
        // The room's visit counter text is still drawn, so the late answer did not break the
        // screen under the guestbook.
        RoomRun.showsText(run.activity.getWindow().getDecorView(), "오늘 3/120");
    }

    /** From the app's start: a guestbook comment's menu → 신고, one reason checked, confirmed. */
    static void report(RoomRun run, int reason) throws Exception {
        run.start();
        guestbookMenu(run);
        pick(run, "신고");
        DeclarationDialogFragment report = page(run, DeclarationDialogFragment.class);
        // The reason is passed as a view id, so each test chooses which check row is ticked.
        tap(run, report.getView().findViewById(reason));
        RoomRun.tick(); // the buttons take one tap a frame
        tap(run, report.getView().findViewById(R.id.confirm));
    }

    @Test
    public void r24r18AMentionIsSentAndReachesTheMentionedMembersNotifications() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        guestbookMenu(run);
        BoardDetailFragment board = run.shown(BoardDetailFragment.class);
        pick(run, "멘션하기");
        // Waits until the mention watcher has taken member 3, so the text added next follows the
        // mention rather than replacing it.
        RoomRun.waitFor("mention put in", () -> board.mentionWatcher.hasMemberId(3));
        board.commentText.append("같이 들어요");
        tap(run, board.commentSend);
        // String.valueOf on the JsonElement gives its JSON text, in which the mention object's
        // inner quotes appear escaped; each \\\" in the Java source therefore matches a backslash
        // and a quote in that text.
        RoomRun.waitFor("mention sent", () -> count(run, "comments", c -> id(c, "memberId") == 1
                && String.valueOf(c.get("content")).contains("{\\\"type\\\":\\\"mention\\\",\\\"body\\\":\\\"3\\\"}")) == 1);

        // 서연's phone: the mention is among her news
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5003);
        restart(run);
        run.open(FragmentTarget.FRIENDS_NOTIFICATION_FRAGMENT, new Bundle());
        run.shown(FriendsNotificationMainFragment.class);
        // page returns the first NotificationTypeProvider found depth-first, the tab shown first.
        NotificationTypeProvider mine = page(run, NotificationTypeProvider.class);
        RoomRun.waitFor("news listed", () -> position(mine.adapter, i -> i instanceof NotiMeDto) >= 0);
        // the news reads who did what: the mention first, then 민지's follow of 2024-02-03
        int first = position(mine.adapter, i -> i instanceof NotiMeDto);
        String mention = ((TextView) row(mine, first).findViewById(R.id.txt_noti_description)).getText().toString();
        assertTrue(mention, mention.startsWith("민지님이 민지님의 뮤직룸의 댓글에서 회원님을 언급했습니다."));
        View follow = row(mine, first + 1);
        assertEquals("민지님이 서연님을 팔로우합니다.", ((TextView) follow.findViewById(R.id.txt_noti_description)).getText().toString());
        // The follow row's latest-action time field is drawn as a formatted date, not a raw
        // timestamp.
        assertEquals("2024년 2월 3일", ((TextView) follow.findViewById(R.id.txt_noti_latest_action_time)).getText().toString());
    }

    @Test
    public void r18EachNewsRowShowsInOneTabOnly() throws Exception {
        RoomRun run = new RoomRun();
        // Signed in as member 5002 before start, so the news screen loads his news.
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5002); // 준호: he follows 민지
        run.start();
        run.open(FragmentTarget.FRIENDS_NOTIFICATION_FRAGMENT, new Bundle());
        FriendsNotificationMainFragment news = run.shown(FriendsNotificationMainFragment.class);
        // 민지's like of his BGM and her follow of him are his news; her follow of 서연 is a friend's news
        assertEquals("민지님이 'Glass River' BGM을 좋아합니다. | 2024년 5월 23일 | 민지님이 준호님을 팔로우합니다. | 2024년 1월 10일 | ", drawnNews(run, "me"));
        // After switching tabs, the friend page must show only the follow that is not his own
        // news.
        tap(run, labelled(news.getView(), "친구소식"));
        assertEquals("민지님이 서연님을 팔로우합니다. | 2024년 2월 3일 | ", drawnNews(run, "friend"));
    }

    /** What the news page of this type draws, once its rows are listed. */
    static String drawnNews(RoomRun run, String type) {
        NotificationTypeProvider[] page = new NotificationTypeProvider[1];
        RoomRun.waitFor(type + " news drawn", () -> {
            // Scans the news screen's child fragments for the page of this type; if more than one
            // matches, the last one scanned wins.
            for (Fragment f : run.shown(FriendsNotificationMainFragment.class).getChildFragmentManager().getFragments()) {
                if (f instanceof NotificationTypeProvider && type.equals(((NotificationTypeProvider) f).getNotificationType())) page[0] = (NotificationTypeProvider) f;
            }
            // the screen draws frames: the pager's page slides in
            for (View v = page[0] == null ? null : page[0].getView(); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) v.computeScroll();
            // Done only once the page draws a substring that every news sentence in these tests
            // contains, so an empty or still-loading page keeps polling.
            return page[0] != null && RoomRun.drawn(page[0].getView()).contains("님이 ");
        });
        return RoomRun.drawn(page[0].getView());
    }

    @Test
    public void r6ATagPickedFromThePickersListIsSavedWithTheBgm() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        MusicroomFragment room = RoomScreensTest.ownRoom(run, R.id.musicroom_wish);
        // the owner menu's "사연 편집" of my BGM 401's row, then its tag line
        int at = position(room.trackAdapter, i -> i instanceof BgmTrackDto && ((BgmTrackDto) i).getBtId() == 401);
        // Pushes the edit screen directly with the row's item and position, as the owner menu's
        // edit entry would.
        com.kakao.music.util.FragmentNavigator.pushFragment(run.activity, BgmEditFragment.newInstance((BgmTrackDto) room.trackAdapter.getItem(at), at), "BgmEditFragment", false);
        BgmEditFragment edit = run.shown(BgmEditFragment.class);
        tap(run, edit.hashTagLayout);
        BgmTagFragment picker = run.shown(BgmTagFragment.class);
        tap(run, RoomRun.showsText(picker.getView(), "지하철"));
        // The picked tag shows in the chosen-tags view above the list before it is added.
        RoomRun.showsText(picker.bgmTag, "지하철"); // the chosen tags over the list
        tap(run, labelled(picker.getView(), "추가"));
        run.shown(BgmEditFragment.class);
        RoomRun.showsText(edit.musicroomTag, "지하철");
        RoomRun.tap(edit.getView(), "확인");
        RoomRun.waitFor("tag saved", () -> {
            synchronized (run.server.store) {
                // The BGM's stored hashtagList, read as JSON text, must be exactly a one-element
                // array holding the picked tag.
                return "[\"지하철\"]".equals(String.valueOf(run.server.store.find("bgmTracks", "btId", 401).get("hashtagList")));
            }
        });
        // back in my room, the BGM's row shows it
        run.shown(MusicroomFragment.class);
        // Scrolls the room until the tag text is on screen under the BGM's row.
        RoomRun.scrollsTo(room.getView(), "지하철");
    }

    @Test
    public void r20RecommendedRoomsListOtherMembersRoomsMostVisitedFirst() throws Exception {
        RoomRun run = new RoomRun();
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5003); // 서연 follows nobody
        run.start();
        run.open(FragmentTarget.RECOMMEND_FRAGMENT, new Bundle());
        MusicroomRecommendFragment rooms = page(run, MusicroomRecommendFragment.class);
        RoomRun.waitFor("rooms listed", () -> RoomScreensTest.item(rooms.recommendAdapter, RecommendMusicRoomAlbumDto.class) != null);
        // The first recommended room is room 11.
        assertEquals(11L, RoomScreensTest.item(rooms.recommendAdapter, RecommendMusicRoomAlbumDto.class).getMrId());

        // the members to follow, as the feed tab offers them to one who follows nobody: 민지's room with its two BGMs drawn
        FragmentNavigator.openRecommendMusicroomListFragment(run.activity, recommend.LaunchSource.friend_tab);
        RoomRun.showsText(run.activity.findViewById(R.id.fragment_full_container), "2곡 · 비 오는 날 듣는 노래");
    }

    @Test
    public void r21TodaysHashtagsOpenATagsBgms() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        run.open(FragmentTarget.TODAYS_HASH_TAG_FRAGMENT, new Bundle());
        TodaysHashTagFragment today = run.shown(TodaysHashTagFragment.class);
        RoomRun.waitFor("tags listed", () -> RoomScreensTest.item(today.adapter, TodaysHashTagDetailItem.class) != null);
        // The first tag of the first detail item is the one a click would open.
        String top = RoomScreensTest.item(today.adapter, TodaysHashTagDetailItem.class).get(0).getHashTagList().get(0).getHashtag();
        assertEquals("출근길", top);

        // what a tag's click does
        FragmentNavigator.openHashTagDetailFragment(run.activity, top);
        HashTagDetailFragment detail = run.shown(HashTagDetailFragment.class);
        RoomRun.waitFor("tag's BGMs listed", () -> position(detail.adapter, i -> i instanceof HashtagBgmTrackSimpleDto) >= 0);
        // The tag's first BGM listed has btId 404; both sides are boxed Longs, so assertEquals
        // compares them with equals.
        assertEquals(Long.valueOf(404L), (Long) ((HashtagBgmTrackSimpleDto) detail.adapter.getItem(position(detail.adapter, i -> i instanceof HashtagBgmTrackSimpleDto))).getBtId());
    }
}
