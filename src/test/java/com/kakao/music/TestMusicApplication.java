package com.kakao.music;

import android.provider.Settings;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import stubs.server.LocalApi;

/**
 * The app as a phone runs it after an earlier run left the server phase set (README "Starting the
 * program"): the replacement server is started and the phase stored before MusicApplication.onCreate
 * builds its URLs, on a phone whose Android id is set. Robolectric takes this class in place of the manifest's application.
 */
public class TestMusicApplication extends MusicApplication implements org.robolectric.TestLifecycleApplication {
    @Override
    public void onCreate() {
        // the phone's VM: Retrofit and OkHttp pick their Android platform by its name (answers
        // called back on the main thread)
        System.setProperty("java.vm.name", "Dalvik");
        // a new process (Robolectric keeps the static fields of the test before): this application,
        // the stored settings and session read afresh, and the player front end new (a test ends
        // the service while it plays, which leaves its stop flag as a process end doesn't)
        MusicApplication.instance = this;
        app.account.PreferenceStore.instance = null;
        app.navigation.SessionState.instance = null;
        app.player.task.PlaybackManager.instance = null;
        // the router's double-tap guard holds no push of the test before, made at the same clock time
        com.kakao.music.util.FragmentNavigator.lastTransactionTag = "";
        // ButterKnife's click guard, which a click shuts until the main looper runs again: the test
        // before may have ended in between (its looper's queue is dropped), leaving every click shut
        try {
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LocalApi.start();
        LocalApi.presetPhone(this);
        // a phone has its Android id from its first boot
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // what the Firebase start-up provider does on a phone, from the app's Firebase settings
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("local").setApiKey("AIzaLocalTestKeyForTheReplacementRun000").build());
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(java.lang.reflect.Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * The process ends with the test: an answer that its network threads hand to the main looper
     * later reaches none of its screens (they would run in the next test, before its application):
     * its calls end first (OkHttp names a thread after the call it runs), and what they hand to the
     * main looper is dropped with its queue; its bus ends.
     */
    @Override
    public void afterTest(java.lang.reflect.Method method) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end
                && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"))) {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
        }
        app.event.MainThreadBus bus = app.event.EventBusHolder.instance;
        app.event.EventBusHolder.instance = null;
        if (bus == null) return;
        try {
            java.lang.reflect.Field handlers = com.squareup.otto.Bus.class.getDeclaredField("handlersByType");
            handlers.setAccessible(true);
            ((java.util.Map<?, ?>) handlers.get(bus.bus)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
