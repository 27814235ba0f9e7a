package com.kakao.music.util.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.kakao.music.R;
import com.kakao.music.model.dto.TrackDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.image.GsonHolder;

/** R22: sharing tracks to KakaoTalk hands the share template of their count to KakaoTalk. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private Activity activity;
    private List<TrackDto> tracks;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        tracks = Arrays.asList(track(101, "파도 소리"), track(102, "등대"));
    }

    private static TrackDto track(long id, String name) {
        return GsonHolder.getGson().fromJson("{\"trackId\":" + id + ",\"name\":\"" + name + "\",\"length\":200,"
                + "\"album\":{\"albumId\":201,\"imageUrl\":\"http://img.example/" + id + ".jpg\"},"
                + "\"artistList\":[{\"artistId\":301,\"name\":\"푸른 항구\"}]}", TrackDto.class);
    }

    @Test
    public void twoTracksGoToKakaoTalkWithTheTwoImageTemplate() {
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.kakao.talk", "com.kakao.talk.Main"));
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.kakao.talk", "com.kakao.talk.Main"),
                filter());

        ShareHelper.shareTracks(activity, "출근길", "준호님의 뮤직룸", "kakaomusic://app/musicroom?mrId=12", null, tracks, null, 3, 1);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.kakao.talk", sent.getPackage());
        Uri link = sent.getData();
        assertEquals("kakaolink", link.getScheme());
        assertEquals("3400", link.getQueryParameter("template_id"));
        assertEquals("출근길", link.getQueryParameter("${title}"));
    }

    @Test
    public void withoutKakaoTalkNothingIsSentAndTheUserIsTold() {
        ShareHelper.shareTracks(activity, "출근길", "준호님의 뮤직룸", "kakaomusic://app/musicroom?mrId=12", null, tracks, null, 3, 1);

        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.share_error_need_kakaotalk), ShadowToast.getTextOfLatestToast());
    }

    private static android.content.IntentFilter filter() {
        android.content.IntentFilter f = new android.content.IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        return f;
    }
}
