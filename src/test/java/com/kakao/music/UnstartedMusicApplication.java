package com.kakao.music;

/**
 * The app's Application object without its start-up work (sign-in, player, push …), for tests of
 * single screens' rules: MusicApplication.getInstance(), its resources and preferences are there.
 */
public class UnstartedMusicApplication extends MusicApplication {
    @Override
    public void onCreate() {
    }
}
