package feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.R;
import com.kakao.music.UnstartedMusicApplication;
import com.kakao.music.home.tabfragment.feed.viewholder.BgmTrackFeedViewHolder;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.BgmTrackFeedAddItem;
import com.kakao.music.model.dto.LikeMusicRoomTrackDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import sdk.KakaoSdkManager;
import stubs.server.LocalApi;

/**
 * R14/R19: the feed tab shows what the followees added, newest first, and a like from a feed card
 * is counted (on an unstarted application until the main screen runs under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnstartedMusicApplication.class)
public class FeedFragmentTest {
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theFeedShowsTheFolloweesBgmAndALikeFromACardIsCounted() throws Exception {
        LocalApi.start().reset();
        Context app = RuntimeEnvironment.getApplication();
        LocalApi.presetPhone(app);
        KakaoSdkManager.init(app, "local", null, false, null); // the sign-in SDK as the app sets it up
        LocalApi.signedIn(app, 5001); // 민지 follows 준호 and 서연
        ApiClient.apiService = null; // built again for this phone's server phase
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedFragment feed = new FeedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        settle();

        // two dividers, then the newest BGM first: 준호's 등대 (btId 405)
        BgmTrackFeedAddItem first = (BgmTrackFeedAddItem) feed.adapter.getItem(2);
        assertEquals("준호", first.getNickName());
        assertEquals(405L, first.getBgmTrackList().get(0).getBtId().longValue());

        BgmTrackFeedViewHolder card = (BgmTrackFeedViewHolder) feed.getRecyclerContainer().getRecyclerView().findViewHolderForAdapterPosition(2);
        card.itemView.findViewById(R.id.like).performClick();
        settle();

        List<LikeMusicRoomTrackDto> myLikes = ApiClient.API().getMusicRoomTrackList(20, 0).execute().body();
        assertEquals(405L, myLikes.get(0).getObjectId());
        assertEquals("Y", first.getLikeYn());
    }
}
