/*
 * Checks that FriendInfoDBTask, given a JSONArray holding one friend object through execute, hands
 * Boolean.TRUE to its post-execute listener and leaves that friend as the only row of KakaoDb's
 * friend list. The test waits for the listener by idling the main looper in a bounded loop, then
 * reads the row back through a cursor.
 */
package com.kakao.music.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.kakao.music.api.KakaoDb;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The old tasks take Object... and cast the arguments back to the array type their caller gave
 * (here JSONArray[]): a friend list handed to the task lands in the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendInfoDBTaskTest {

    @Test
    public void savesTheFriendListItIsGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One friend entry: a nested kakao_info object with uid u7, nickname Mina, an empty image
        // URL and the music flag set, plus main_track given as JSONObject.NULL rather than left
        // out.
        JSONObject friend = new JSONObject()
            .put("kakao_info", new JSONObject().put("kakao_uid", "u7").put("nickname", "Mina")
                .put("profile_image_url", "").put("is_kakao_music", true))
            .put("main_track", JSONObject.NULL);

        // Stays null until the listener runs, which is what the wait loop below tests for.
        final AtomicReference<Object> result = new AtomicReference<Object>();
        FriendInfoDBTask task = new FriendInfoDBTask(app);
        task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object r) {
                result.set(r);
            }
        });
        task.execute(new JSONArray().put(friend));
        // At most 500 rounds of a 10 ms sleep and a main-looper idle, about five seconds; if the
        // listener never runs, result stays null and the first assertion fails.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Boolean.TRUE, result.get());
        // The count of 1 shows the single array element became exactly one row, with the nickname
        // read by column name.
        Cursor cursor = KakaoDb.getInstance(app).getFriendListByDate();
        try {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getCount());
            assertEquals("Mina", cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
        } finally {
            // Closed in finally so a failed assertion does not leave the cursor open.
            cursor.close();
        }
    }
}
