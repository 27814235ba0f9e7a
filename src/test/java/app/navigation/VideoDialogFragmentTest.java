package app.navigation;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kakao.music.MediaRun;
import com.kakao.music.R;
import com.kakao.music.home.MusicroomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M2: a room's video banner (its picture from the server: M7) opens the video link dialog for the linked clip. */
@RunWith(RobolectricTestRunner.class)
public class VideoDialogFragmentTest {

    @Test
    public void roomVideoBannerPlaysItsClipInTheDialog() throws Exception {
        MediaRun run = new MediaRun();
        run.put("tvClipLinks", "{clipLinkId: 7003, channelId: 33, channelName: '준호의 방', title: '출근길 라이브', vid: 'v7003',"
                + " duration: 95, playCount: 12, videoUrl: 'http://media.example/v7003.mp4'}");
        run.put("musicRoomAdContents", "{mracId: 901, mrId: 12, contentType: 'video', content: '{\"type\":\"kakaotv\","
                + "\"title\":\"출근길 라이브\",\"imageUrl\":\"http://img.music.example/images/ad901.png\",\"linkUrl\":\"http://tv.company.example/v/7003\"}'}");
        run.start();

        Bundle args = new Bundle();
        args.putLong("key.fragment.request.mrId", 12);
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, args);
        MusicroomFragment room = run.shown(MusicroomFragment.class);
        android.view.View[] play = new android.view.View[1];
        MediaRun.waitFor("the banner's play button", () -> {
            android.view.View banner = room.getView().findViewById(R.id.view_pager);
            play[0] = banner == null ? null : banner.findViewById(R.id.play_movie);
            return play[0] != null && play[0].isShown();
        });
        // M7: the banner's picture came through ImageLoader2 (Glide) from the image CDN replacement
        // and was cross-faded in (a failed load shows the error drawable as is)
        MediaRun.waitFor("the banner's picture", () -> {
            android.graphics.drawable.Drawable d = ((android.widget.ImageView) room.getView().findViewById(R.id.view_pager)
                    .findViewById(R.id.musicroom_ad_image)).getDrawable();
            return d instanceof android.graphics.drawable.TransitionDrawable
                    && ((android.graphics.drawable.TransitionDrawable) d).getDrawable(1) instanceof android.graphics.drawable.BitmapDrawable;
        });
        MediaRun.click(play[0]);

        VideoDialogFragment[] dialog = new VideoDialogFragment[1];
        MediaRun.waitFor("the video dialog", () -> {
            for (Fragment f : run.activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoDialogFragment && f.getView() != null) dialog[0] = (VideoDialogFragment) f;
            }
            return dialog[0] != null;
        });
        // the link's clip is queued on the dialog's player, which asks the video service once the
        // display hands it a surface (a GPU, which Robolectric lacks)
        assertEquals("7003", dialog[0].playerContainer.pendingLinkId);
        assertEquals(dialog[0].playerContainer.getParent(), dialog[0].getView().findViewById(R.id.video_layout));
    }
}
