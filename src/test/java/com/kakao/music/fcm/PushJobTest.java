/*
 * Runs the FCM listener service under Robolectric with a signed-in application class. It feeds the
 * service data-only RemoteMessages and reads what it posts through the shadow NotificationManager.
 * setUp signs in account 5001 and turns quiet hours off. Tests then vary the activity type, the
 * sign-in and the quiet-hour settings to see whether a notification is posted and which deep link
 * it carries. The last test starts the local stub API server and polls its store until the
 * registered token row appears.
 */
package com.kakao.music.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.kakao.music.SignedInPhone;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account.PreferenceStore;
import stubs.server.ApiServer;
import stubs.server.LocalApi;

/** A8: a push message becomes a notification that opens its deep link; the token reaches v11/push. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInPhone.class)
public class PushJobTest {
    private Context app;
    private NotificationManager nm;

    @Before
    public void setUp() {
        // Fresh for each test, with the notification manager taken from the same application so
        // its shadow sees the service's posts.
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PreferenceStore.getInstance().setAccountId("5001");
        PreferenceStore.getInstance().setIgnorePushEnabled(false);
    }

    /**
     * Each call builds a new service and sends title, message, activityType and objectId as data.
     * The returned list holds every notification posted so far in the test, so later calls in one
     * test see earlier posts too.
     */
    private List<Notification> receive(String activityType, String objectId) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "선물 도착");
        data.put("message", "친구가 곡을 선물했습니다.");
        data.put("activityType", activityType);
        data.put("objectId", objectId);
        KakaoMusicFcmListenerService service = Robolectric.setupService(KakaoMusicFcmListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void aGiftPushOpensTheReceivedGiftBox() {
        List<Notification> shown = receive("SEND_VOUCHER_BGMTRACK", "77");
        assertEquals(1, shown.size());
        // The shadow of the notification's PendingIntent gives back the Intent it was created
        // with.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // A voucher gift opens the received gift box on tab 0 in MusicActivity, and objectId 77
        // does not appear in the link.
        assertEquals("kakaomusic://app/giftbox/received?tabIndex=0", String.valueOf(open.getData()));
        assertEquals("com.kakao.music.MusicActivity", open.getComponent().getClassName());
    }

    @Test
    public void nothingShowsSignedOutForStatusUpdatesOrInQuietHours() {
        // A status-update type posts nothing even while signed in.
        assertTrue(receive("UPDATE_STATUS_INAPP", "1").isEmpty());

        // An empty account id counts as signed out.
        PreferenceStore.getInstance().setAccountId("");
        assertTrue(receive("COMMENT_BGMTRACK", "2").isEmpty());

        PreferenceStore.getInstance().setAccountId("5001");
        PreferenceStore.getInstance().setIgnorePushEnabled(true);
        // The quiet window runs from one hour ago to one hour ahead, so it contains the current
        // time.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR_OF_DAY, -1);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.HOUR_OF_DAY, 1);
        PreferenceStore.getInstance().setIgnorePushStartTimeMillis(start.getTimeInMillis());
        PreferenceStore.getInstance().setIgnorePushEndTimeMillis(end.getTimeInMillis());
        assertTrue(receive("COMMENT_BGMTRACK", "3").isEmpty());
    }

    @Test
    public void aQuietWindowOverMidnightHoldsOnBothSides() {
        // Sets start to 23:00 and end to 07:00 on the same day, so the end lies before the start
        // and the window wraps past midnight.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 23);
        start.set(Calendar.MINUTE, 0);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 7);
        end.set(Calendar.MINUTE, 0);
        // The expected answer comes from the current hour. At 02 or 23 it is inside, and at 12 it
        // is not.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        boolean inside = hour >= 23 || hour < 7;
        assertEquals(inside, KakaoMusicFcmListenerService.isIgnorePush(start.getTimeInMillis(), end.getTimeInMillis()));
        // A start time of 0 is expected to leave pushes on.
        assertFalse(KakaoMusicFcmListenerService.isIgnorePush(0, end.getTimeInMillis()));
    }

    @Test
    public void aNewTokenIsRegisteredOnTheServer() throws Exception {
        // Resets the stub server to its seed and signs in with the store's device account before
        // registering.
        ApiServer server = LocalApi.start();
        server.reset();
        LocalApi.signedIn(app, server.store.deviceAccount());
        RegistrationIntentService.registerFcmToken("fcm-token-1");
        JsonObject row = null;
        // The token is stored asynchronously. Each round idles 50 ms of looper time and sleeps 30
        // ms of real time, for up to 100 rounds. The store is read under its own lock because the
        // server thread writes to it.
        for (int i = 0; i < 100 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
            synchronized (server.store) {
                row = server.store.find("pushTokens", "pushToken", "fcm-token-1");
            }
        }
        // The stored row carries the push type "gcm" and this device's id from PreferenceStore.
        assertEquals("gcm", row.get("pushType").getAsString());
        assertEquals(PreferenceStore.getInstance().getDeviceId(), row.get("did").getAsString());
    }
}
