package com.kakao.music.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.kakao.music.UnstartedMusicApplication;
import com.kakao.music.http.api.retrofit.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Collections;

import sdk.KakaoSdkManager;
import stubs.server.LocalApi;

/** R17: blocking a member from a comment's menu, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnstartedMusicApplication.class)
public class CommentBlockTest {
    @Before
    public void setUp() throws IOException {
        LocalApi.start().reset();
        Context app = RuntimeEnvironment.getApplication();
        LocalApi.presetPhone(app);
        KakaoSdkManager.init(app, "local", null, false, null); // the sign-in SDK as the app sets it up
        LocalApi.signedIn(app, 5001);
        ApiClient.apiService = null; // built again for this phone's server phase
    }

    /** The block entry that a comment's menu offers for the member (the check CommentLayout makes). */
    private static String blockEntry(long memberId) throws InterruptedException {
        final String[] entry = {null};
        ApiClient.API().unfriendCheck(memberId).enqueue(new CommentBlockCallback(result -> entry[0] = result));
        for (int i = 0; i < 250 && entry[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return entry[0];
    }

    @Test
    public void aBlockedMembersMenuOffersUnblockUntilUnblocked() throws Exception {
        assertEquals("차단", blockEntry(3));

        ApiClient.API().unfriend(Collections.singletonList(3L)).execute();
        assertEquals("차단 해제", blockEntry(3));
        assertEquals("차단", blockEntry(2));

        ApiClient.API().deleteUnfriend(Collections.singletonList(3L)).execute();
        assertEquals("차단", blockEntry(3));
    }
}
