package com.kakao.music;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/**
 * The app's Application object without its start-up work (sign-in, player, push …), for tests of
 * single screens' rules: MusicApplication.getInstance(), its resources and preferences are there,
 * and Firebase runs on a local project as under TestMusicApplication.
 */
public class UnstartedMusicApplication extends MusicApplication {
    @Override
    public void onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                    .setApiKey("AIzaLocalProjectStandIn0000000000000000").setProjectId("local").build());
        }
    }
}
