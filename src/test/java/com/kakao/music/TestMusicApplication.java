package com.kakao.music;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import stubs.server.LocalApi;

/**
 * The manifest's application as Robolectric builds it for the tests: the replacement server runs
 * and the phone's stored server phase points at it before MusicApplication starts (ApiUrls builds
 * its URLs once, when onCreate first reads them).
 */
public class TestMusicApplication extends MusicApplication {
    @Override
    public void onCreate() {
        LocalApi.start();
        LocalApi.presetPhone(this);
        // On a phone Firebase starts from the project's google-services settings, which can't be
        // had: a local project of its own takes their place.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                    .setApiKey("AIzaLocalProjectStandIn0000000000000000").setProjectId("local").build());
        }
        super.onCreate();
    }
}
