/*
 * Binds one recommended-playlist card: six album thumbnails, the playlist title, a track count
 * with a unit suffix, and a play button. onInitialize gathers the six bound image views into
 * albumImages. bindView fills each one from the playlist's image list with fallbacks and keeps the
 * item in playlistDto. onClick opens the playlist screen for that item's plId through onItemClick.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import text.StringFormatter;

import com.kakao.music.R;
import com.kakao.music.model.StoreDto;
import com.kakao.music.util.TextFormatUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 추천 플레이리스트
 */
public class RecommendPlaylistItemViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.album_image_0)
    ImageView albumImage0;
    @BindView(R.id.album_image_1)
    ImageView albumImage1;
    @BindView(R.id.album_image_2)
    ImageView albumImage2;
    @BindView(R.id.album_image_3)
    ImageView albumImage3;
    @BindView(R.id.album_image_4)
    ImageView albumImage4;
    @BindView(R.id.album_image_5)
    ImageView albumImage5;
    @BindView(R.id.view_item_layout)
    View itemView;
    @BindView(R.id.img_play_btn)
    View playBtnView;
    @BindView(R.id.track_name)
    TextView trackNameTxt;
    @BindView(R.id.artist_name)
    TextView artistNameTxt;
    public List<ImageView> albumImages;
    public StoreDto.RecommendPlaylistMusicDto playlistDto;

    public RecommendPlaylistItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void onInitialize() {
        // Order matters, because slot i here receives image-URL index i in bindView. Arrays.asList
        // gives a fixed-size list.
        albumImages = Arrays.asList(
                new ImageView[]{albumImage0,
                        albumImage1,
                        albumImage2,
                        albumImage3,
                        albumImage4,
                        albumImage5}
        );
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_recommend_music;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        StoreDto.RecommendPlaylistMusicDto playlistItem = (StoreDto.RecommendPlaylistMusicDto) item;
        this.playlistDto = playlistItem;
        // Each slot takes URL i if the list is long enough, otherwise the last URL. With four
        // URLs, slots 0-3 get them in order and slots 4 and 5 both repeat URL 3. A null list or an
        // empty one (index -1) throws, which is caught and logged, leaving the URL null.
        for (int i = 0; i < albumImages.size(); i++) {
            String imageUrl = null;
            if (playlistItem.getImageUrlList() != null && playlistItem.getImageUrlList().size() > i) {
                imageUrl = playlistItem.getImageUrlList().get(i);
            } else {
                try {
                    imageUrl = playlistItem.getImageUrlList().get(playlistItem.getImageUrlList().size() - 1);
                } catch (Exception e) {
                    Logger2.e(e);
                }
            }
            // An empty or null URL falls back to the playlist's own image when that is non-empty.
            if (TextUtils.isEmpty(imageUrl)) {
                String defaultImageUrl = playlistItem.getImageUrl();
                if (!TextUtils.isEmpty(defaultImageUrl)) {
                    imageUrl = playlistItem.getImageUrl();
                }
            }
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C250x250t"), albumImages.get(i));
        }
        this.trackNameTxt.setText(playlistItem.getTitle());
        StringFormatter.setTextWithUnit(this.artistNameTxt, String.valueOf(playlistItem.getTrackCount()), "곡");
        // The play button gets a listener built around this holder.
        this.playBtnView.setOnClickListener(new RecommendPlaylistClickListener(this));
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The playlist id travels in the bundle under the plId request key for the target
        // fragment.
        bundle.putLong("key.fragment.request.plId", playlistDto.getPlId());
        onItemClick(FragmentTarget.THEME_GENRE_PLAY_LIST_FRAGMENT, bundle);
    }
}
