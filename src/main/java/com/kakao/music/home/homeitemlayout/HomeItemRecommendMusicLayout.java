/*
 * Shows one recommended-music entry in the home list as four album covers, a title, a track-count
 * line and a play button. After injection, onInitViews collects the four covers into albumImages.
 * bindView then fills each cover from the item's image list and wires two click listeners. A row
 * tap posts a REQUEST_DETAIL RequestEvent on the shared event bus, carrying the row position and
 * fields of the bound item. The play button only opens a dialog.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import app.event.EventBusHolder;
import com.kakao.music.bus.event.RequestEvent;
import app.image.ImageLoader2;
import com.kakao.music.model.StoreDto;
import com.kakao.music.util.AlertDialogUtils;
import com.kakao.music.util.TextFormatUtils;

import java.util.Arrays;
import java.util.List;

public class HomeItemRecommendMusicLayout extends BaseHomeItemLayout<StoreDto.RecommendMusicDto> {

    @InjectView(R.id.img_play_btn)
    View playBtnView;
    @InjectView(R.id.album_image_0)
    ImageView albumImage0;
    @InjectView(R.id.album_image_1)
    ImageView albumImage1;
    @InjectView(R.id.album_image_2)
    ImageView albumImage2;
    @InjectView(R.id.album_image_3)
    ImageView albumImage3;
    @InjectView(R.id.track_name)
    TextView trackNameTxt;
    @InjectView(R.id.artist_name)
    TextView artistNameTxt;
    @InjectView(R.id.view_last_bottom_padding)
    View lastBottomPaddingView;
    @InjectView(R.id.view_item_layout)
    View itemView;

    /**
     * Holds the covers in slot order 0 to 3. bindView uses the same index i for this list and for
     * the item's url list, so slot i shows url i.
     */
    List<ImageView> albumImages;

    /**
     * Holds the item from the latest bindView call; the row click listener reads it at click time.
     */
    StoreDto.RecommendMusicDto recommendMusic;

    public HomeItemRecommendMusicLayout(Context context) {
        super(context);
    }

    public HomeItemRecommendMusicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemRecommendMusicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_recommend_music;
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        // Arrays.asList gives a fixed-size list of the four injected views, so it depends on those
        // fields already being set when this runs.
        albumImages = Arrays.asList(albumImage0, albumImage1, albumImage2, albumImage3);
    }

    @Override
    public void bindView(StoreDto.RecommendMusicDto item, int position) {
        this.recommendMusic = item;
        // Only the last item of the list gets the extra bottom padding; every other item hides it
        // with GONE.
        lastBottomPaddingView.setVisibility(recommendMusic.isLastItem() ? VISIBLE : GONE);

        for (int i = 0; i < albumImages.size(); i++) {
            String url = null;
            // Guards against a null list and a list shorter than four. With two urls, for example,
            // slots 2 and 3 keep a null url and take the fallback below.
            if (recommendMusic.getImageUrlList() != null && recommendMusic.getImageUrlList().size() > i) {
                url = recommendMusic.getImageUrlList().get(i);
            }

            // fall back to the representative image when this slot has no url
            if (TextUtils.isEmpty(url)) {
                url = recommendMusic.getImageUrl();
            }

            // Each url, including the fallback, goes through getCdnImageUrl with the "C120x120"
            // spec before loading. The call also passes the albumart_null_big drawable.
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(url, "C120x120"), albumImages.get(i), R.drawable.albumart_null_big);
        }

        trackNameTxt.setText(recommendMusic.getTitle());
        // The track count is printed as decimal text followed by a fixed suffix; for example, 12
        // becomes "12" plus the suffix.
        artistNameTxt.setText(String.format("%s곡", String.valueOf(recommendMusic.getTrackCount())));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures position from this bind but reads recommendMusic at click
                // time. Both are replaced together on every bindView, so they stay in step. A
                // position of -1 posts nothing.
                if (position > -1 && recommendMusic != null) {
                    EventBusHolder.getInstance().post(new RequestEvent(RequestEvent.REQUEST_DETAIL, position, recommendMusic.getType(), Integer.valueOf(recommendMusic.getCategoryId()), recommendMusic.getTitle(), recommendMusic.getCateColumnId()));
                }
            }
        });
        // Tapping play opens a simple dialog with a fixed message; no playback request is posted.
        playBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogUtils.showSimpleDialog(getContext(), "이 기능은 현재 지원되지 않습니다.");
            }
        });
    }
}
