package com.kakao.music.home;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.FragmentTarget;

/** R1: visiting a music room through the router, and the no-entry screen of a room that blocks the visitor. */
@RunWith(RobolectricTestRunner.class)
public class MusicroomVisitTest {

    @org.junit.After
    public void endScreens() {
        RoomRun.end();
    }

    private static Bundle room(long mrId) {
        Bundle args = new Bundle();
        args.putLong("key.fragment.request.mrId", mrId);
        return args;
    }

    @Test
    public void aFriendsRoomOpensWithItsOwnerAndSongs() throws Exception {
        RoomRun run = new RoomRun();
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, room(12));
        MusicroomFragment room = run.shown(MusicroomFragment.class);
        // the room's head row (owner, message), then its songs further down
        RoomRun.showsText(room.getView(), "준호");
        RoomRun.scrollsTo(room.getView(), "출근길 플레이리스트");
        RoomRun.scrollsTo(room.getView(), "지하철에서 자주 듣는 곡");
    }

    @Test
    public void aRoomWhoseOwnerBlockedTheVisitorOpensTheNoEntryScreen() throws Exception {
        RoomRun run = new RoomRun();
        // the owner of room 13 (member 3) blocks member 1, the phone's member (room 13: an earlier
        // test's push of room 12 would meet FragmentNavigator's 2 s double-push guard, see README)
        JsonObject block = new JsonObject();
        block.addProperty("memberId", 3);
        block.addProperty("unfriendId", 1);
        synchronized (run.server.store) {
            run.server.store.insert("unfriends", null, block);
        }
        run.start();
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, room(13));
        MusicroomNoEntryFragment noEntry = run.shown(MusicroomNoEntryFragment.class);
        assertEquals(456, noEntry.errorMessage.getCode());
    }
}
