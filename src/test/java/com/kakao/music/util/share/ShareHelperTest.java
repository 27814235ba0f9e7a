/*
 * Shares two tracks from a bare Activity, where the test installs no other app, and checks that
 * nothing is started and that the latest toast is the app's need-app error string. The tracks are
 * built from JSON through the app's Gson so they take the form the DTO gets when parsed.
 */
package com.kakao.music.util.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.kakao.music.R;
import com.kakao.music.model.dto.TrackDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.image.GsonHolder;

/** R22's error path: without KakaoTalk on the phone a share sends nothing (the share itself: SocialScreensTest). */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    /**
     * Track from JSON with the given id and name, length 200, album 201 and artist 301; the album
     * image URL carries the id, so 101 gives .../101.jpg.
     */
    private static TrackDto track(long id, String name) {
        return GsonHolder.getGson().fromJson("{\"trackId\":" + id + ",\"name\":\"" + name + "\",\"length\":200,"
                + "\"album\":{\"albumId\":201,\"imageUrl\":\"http://img.example/" + id + ".jpg\"},"
                + "\"artistList\":[{\"artistId\":301,\"name\":\"푸른 항구\"}]}", TrackDto.class);
    }

    @Test
    public void withoutKakaoTalkNothingIsSentAndTheUserIsTold() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<TrackDto> tracks = Arrays.asList(track(101, "파도 소리"), track(102, "등대"));

        ShareHelper.shareTracks(activity, "출근길", "준호님의 뮤직룸", "kakaomusic://app/musicroom?mrId=12", null, tracks, null, 3, 1);

        // Runs anything the share posted to the main looper, such as the toast, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.share_error_need_kakaotalk), ShadowToast.getTextOfLatestToast());
    }
}
