package app.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.kakao.music.MediaRun;
import com.kakao.music.R;
import com.kakao.music.home.MusicroomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.FragmentTarget;

/** M7: a room's banner picture comes through ImageLoader2 (Glide) from the image CDN's thumbnail of it. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoader2Test {

    /** The loaded picture: Glide cross-fades a fetched image in (a failed load shows its error drawable as is). */
    private static Bitmap fetched(Drawable d) {
        if (!(d instanceof TransitionDrawable)) return null;
        d = ((TransitionDrawable) d).getDrawable(((TransitionDrawable) d).getNumberOfLayers() - 1);
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    @Test
    public void roomBannerPictureIsLoadedFromTheServer() throws Exception {
        MediaRun run = new MediaRun();
        run.put("musicRoomAdContents", "{mracId: 902, mrId: 12, contentType: 'image', content: '{\"type\":\"link\","
                + "\"title\":\"여름 공연\",\"imageUrl\":\"http://img.music.example/images/ad902.png\",\"linkUrl\":\"http://web.example/ad902\"}'}");
        run.start();

        Bundle args = new Bundle();
        args.putLong("key.fragment.request.mrId", 12);
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, args);
        MusicroomFragment room = run.shown(MusicroomFragment.class);
        Bitmap[] shown = new Bitmap[1];
        MediaRun.waitFor("the banner's picture", () -> {
            android.view.View pager = room.getView() == null ? null : room.getView().findViewById(R.id.view_pager);
            ImageView banner = pager == null ? null : pager.findViewById(R.id.musicroom_ad_image);
            return banner != null && (shown[0] = fetched(banner.getDrawable())) != null;
        });
        // the server's 800 px thumbnail, cropped to the banner (320 x 180)
        assertEquals(320, shown[0].getWidth());
        assertEquals(180, shown[0].getHeight());
    }
}
