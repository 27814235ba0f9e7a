package com.kakao.music.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.kakao.music.UnstartedMusicApplication;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.MemberSimpleDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.friend.FolloweeFragment;
import sdk.KakaoSdkManager;
import stubs.server.LocalApi;

/** R15/R16: following a member from its follow button, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnstartedMusicApplication.class)
public class FollowUtilsTest {
    private TextView button;

    @Before
    public void setUp() throws IOException {
        LocalApi.start().reset();
        Context app = RuntimeEnvironment.getApplication();
        LocalApi.presetPhone(app);
        KakaoSdkManager.init(app, "local", null, false, null); // the sign-in SDK as the app sets it up
        LocalApi.signedIn(app, 5003); // 서연 (member 3) follows nobody yet
        ApiClient.apiService = null; // built again for this phone's server phase
        button = new TextView(app);
    }

    private static void answered(int calls) throws InterruptedException {
        for (int i = 0; i < 25 * calls; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFollowShowsAtOnceAndInTheFolloweeList() throws Exception {
        FollowUtils.follow(new FolloweeFragment(), button, "준호", 2L, true);
        assertTrue(button.isSelected());
        assertEquals("친구", button.getText().toString());
        answered(5);

        List<MemberSimpleDto.FollowerMember> followees = ApiClient.API().followeeList("UPDATE", 20L, 1, null, null, null).execute().body();
        assertEquals(1, followees.size());
        assertEquals(Long.valueOf(2L), followees.get(0).getMemberId());
    }

    @Test
    public void followingABlockedMemberIsTakenBack() throws Exception {
        ApiClient.API().unfriend(Collections.singletonList(2L)).execute();

        FollowUtils.follow(new FolloweeFragment(), button, "준호", 2L, true);
        answered(5);

        assertFalse(button.isSelected());
        assertEquals("친구추가", button.getText().toString());
        assertTrue(ApiClient.API().followeeList("UPDATE", 20L, 1, null, null, null).execute().body().isEmpty());
    }
}
