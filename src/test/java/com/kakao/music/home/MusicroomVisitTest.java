/*
 * Robolectric tests that each build a new RoomRun, seed its stub server's store where a case needs
 * it, start the app, open a screen through the router and wait on what that screen draws. The
 * store is written only before start, under the store's lock as every store access here is. One
 * case walks from a comment row to its writer's room. One checks that a blocked visitor reaches
 * the no-entry screen on both visits. One reads the now-playing banner, its dialog and its
 * listener list.
 */
package com.kakao.music.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.kakao.music.R;
import com.kakao.music.nowplaying.NowPlayingDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.FragmentTarget;

/**
 * R1: visiting a music room through the router, the no-entry screen of a room that blocks the
 * visitor, and the room's now-playing banner.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicroomVisitTest {

    @org.junit.After
    public void endScreens() {
        // Pauses, stops and destroys the last run's activities, so no earlier main screen is left
        // to take or drop a later test's events.
        RoomRun.end();
    }

    private static Bundle room(long mrId) {
        Bundle args = new Bundle();
        // The router's screens read the room id under this key; passing an int instead of a long
        // would be a different Bundle entry.
        args.putLong("key.fragment.request.mrId", mrId);
        return args;
    }

    @Test
    public void aFriendsRoomOpensWithItsOwnerAndSongs() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, room(12));
        // shown() polls for up to 15 seconds until the container holds a MusicroomFragment with a
        // view, and fails otherwise.
        MusicroomFragment room = run.shown(MusicroomFragment.class);
        // the room's head row (owner, message), then its songs further down
        RoomRun.showsText(room.getView(), "준호");
        RoomRun.scrollsTo(room.getView(), "출근길 플레이리스트");
        RoomRun.scrollsTo(room.getView(), "지하철에서 자주 듣는 곡");
    }

    @Test
    public void aCommentersPictureOpensTheirRoom() throws Exception {
        RoomRun run = new RoomRun();
        RoomScreensTest.storedComment(run, "bgmTrack", 403, 3, "text/plain", "출근길에 딱이에요");
        run.start();
        Bundle args = new Bundle();
        args.putLong("key.fragment.request.btId", 403);
        run.open(FragmentTarget.BGM_DETAIL_FRAGMENT, args);
        // the row of 서연's comment: her picture asks for her room by her member id
        View row = RoomRun.scrollsTo(run.shown(BgmDetailFragment.class).getView(), "출근길에 딱이에요");
        while (row.findViewById(R.id.member_image) == null) row = (View) row.getParent();
        RoomRun.tap(row, R.id.member_image);
        MusicroomFragment room = run.shown(MusicroomFragment.class);
        // The fragment appears before its profile arrives; checking mrId 13 makes sure the tapped
        // picture asked for member 3's room, not the room that was shown before.
        RoomRun.waitFor("room 13 loaded", () -> room.musicRoomProfileDto != null && room.musicRoomProfileDto.getMrId() == 13L);
        RoomRun.showsText(room.getView(), "서연");
    }

    @Test
    public void aRoomWhoseOwnerBlockedTheVisitorOpensTheNoEntryScreen() throws Exception {
        RoomRun run = new RoomRun();
        // the owner of room 13 (member 3) blocks member 1, the phone's member
        JsonObject block = new JsonObject();
        block.addProperty("memberId", 3);
        block.addProperty("unfriendId", 1);
        synchronized (run.server.store) {
            run.server.store.insert("unfriends", null, block);
        }
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, room(13));
        MusicroomNoEntryFragment noEntry = run.shown(MusicroomNoEntryFragment.class);
        // The no-entry screen carries the server's error, whose code this checks.
        assertEquals(456, noEntry.errorMessage.getCode());
        // the notice with the owner's name; again on a second visit, after backing out
        RoomRun.showsText(noEntry.getView(), "뮤직룸 주인이 차단하여 방문할 수 없습니다.");
        RoomRun.showsText(noEntry.getView(), "서연");
        run.activity.onBackPressed();
        // Idle lets the back press pop the first no-entry screen before the router is asked again.
        RoomRun.idle();
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, room(13));
        // Compared by identity, so the checks below read a freshly opened screen, not the popped
        // one.
        RoomRun.waitFor("a second no-entry screen", () -> run.shown(MusicroomNoEntryFragment.class) != noEntry);
        View again = run.shown(MusicroomNoEntryFragment.class).getView();
        RoomRun.showsText(again, "뮤직룸 주인이 차단하여 방문할 수 없습니다.");
        RoomRun.showsText(again, "서연");
    }

    @Test
    public void theNowPlayingBannerListsTheRoomsListeners() throws Exception {
        RoomRun run = new RoomRun();
        // beside the seed's two listeners of room 13's song (민지, 준호), four more: the card shows five pictures and "+1"
        String[] names = {"하늘", "바다", "구름", "별"};
        synchronized (run.server.store) {
            for (int i = 0; i < names.length; i++) {
                JsonObject member = new JsonObject();
                // Member ids run 91 to 94, so i = 0 gives 91 for 하늘; with the seed's two listeners
                // the count becomes 6.
                member.addProperty("memberId", 91 + i);
                member.addProperty("nickName", names[i]);
                run.server.store.insert("members", null, member);
                JsonObject listening = new JsonObject();
                listening.addProperty("mrId", 13);
                listening.addProperty("btId", 404);
                listening.addProperty("memberId", 91 + i);
                run.server.store.insert("nowPlayings", null, listening);
            }
        }
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, room(13));
        View roomView = run.shown(MusicroomFragment.class).getView();
        RoomRun.waitFor("the header's now-playing banner", () -> shows(roomView, R.id.now_playing_listen_count, "지금 6명이 감상하고 있어요"));
        RoomRun.tap(roomView, R.id.now_playing_layout);

        // One-element holder so the lambda can hand the dialog's view out.
        View[] dialog = new View[1];
        RoomRun.waitFor("the now-playing dialog's card", () -> {
            for (Fragment f : run.activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof NowPlayingDialogFragment) dialog[0] = f.getView();
            }
            return dialog[0] != null && shows(dialog[0], R.id.txt_listen_count, "6명이 듣고 있어요");
        });
        assertTrue(shows(dialog[0], R.id.txt_track_title, "Lantern Song"));
        // Five pictures fit on the card, so 6 listeners leave "+1".
        assertTrue(shows(dialog[0], R.id.txt_more_profile, "+1"));
        RoomRun.tap(dialog[0], R.id.txt_more_profile);
        ListView listeners = dialog[0].findViewById(R.id.list_view);
        List<String> listed = new ArrayList<>();
        RoomRun.waitFor("the listeners' list", () -> {
            listed.clear();
            // Nothing is collected while the list is hidden; clearing on each poll keeps a partial
            // read from adding up, and the wait ends at exactly 6 rows.
            for (int i = 0; listeners.isShown() && i < listeners.getChildCount(); i++) {
                listed.add(((TextView) listeners.getChildAt(i).findViewById(R.id.txt_nickname)).getText().toString());
            }
            return listed.size() == 6;
        });
        // Seed listeners come first, then the added ones in insertion order.
        assertEquals(Arrays.asList("민지", "준호", "하늘", "바다", "구름", "별"), listed);
    }

    /** The view is on screen with this text. */
    private static boolean shows(View root, int id, String text) {
        TextView view = root.findViewById(id);
        // A null view means the id is absent under root; isShown also needs every ancestor
        // visible.
        return view != null && view.isShown() && text.equals(view.getText().toString());
    }
}
