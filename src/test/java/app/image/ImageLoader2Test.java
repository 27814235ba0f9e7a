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

import java.awt.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.FragmentTarget;

/** M7: a room's banner picture comes through ImageLoader2 (Glide) from the image CDN's thumbnail of it. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoader2Test {

    private static Bitmap bitmapOf(Drawable d) {
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(((TransitionDrawable) d).getNumberOfLayers() - 1);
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
            ImageView banner = room.getView() == null ? null : room.getView().findViewById(R.id.musicroom_ad_image);
            return banner != null && (shown[0] = bitmapOf(banner.getDrawable())) != null;
        });
        // the server draws each image in a colour of its own name, scaled to the asked width (800)
        Color expected = Color.getHSBColor(("ad902.png".hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        int pixel = shown[0].getPixel(shown[0].getWidth() / 2, shown[0].getHeight() / 2);
        assertEquals(expected.getRGB() & 0xffffff, pixel & 0xffffff);
    }
}
