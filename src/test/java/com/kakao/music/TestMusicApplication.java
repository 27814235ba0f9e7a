package com.kakao.music;

import stubs.server.LocalApi;

/**
 * The app as a phone runs it after an earlier run left the server phase set (README "Starting the
 * program"): the replacement server is started and the phase stored before MusicApplication.onCreate
 * builds its URLs. Robolectric takes this class in place of the manifest's application.
 */
public class TestMusicApplication extends MusicApplication {
    @Override
    public void onCreate() {
        LocalApi.start();
        LocalApi.presetPhone(this);
        super.onCreate();
    }
}
