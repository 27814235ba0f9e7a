package com.kakao.music;

import com.google.firebase.FirebaseApp;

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
        // A phone's FirebaseInitProvider runs before the application; Robolectric makes providers after it.
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
