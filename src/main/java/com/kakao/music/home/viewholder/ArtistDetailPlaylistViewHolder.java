/*
 * Shows an artist's playlists as a horizontally paged row with one page per PlayListStoreTabDto.
 * Each page holds up to four cover images, a title, a track count and a play button. bindView
 * stores the bound PlayListStoreDto and installs a PlaylistPagerAdapter only when the pager has no
 * pages or holds another list. Tapping a page opens the playlist's theme fragment. Its play button
 * hands off to PlaylistPlayClickListener, which fetches the tracks and reaches back to this holder
 * for context and fragment. getTypeText and getTypeId read the stored item, so they need a prior
 * bind.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.model.dto.PlayListStoreTabDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ResourceUtils;

import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import adapter2.ItemAdapter;

import java.util.Arrays;
import java.util.List;

public class ArtistDetailPlaylistViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.view_pager) BaseViewPager pager;
    public PlayListStoreTabDto.PlayListStoreDto playListStore;

    public ArtistDetailPlaylistViewHolder(ViewGroup parent) {
        super(parent);

    }

    @Override public int setContentView() {
        return R.layout.item_artist_detail_playlist;
    }

    @Override public final void onInitialize() {
        int padding = ResourceUtils.getDimensionPixelSize(R.dimen.home_item_theme_genre_item_padding);
        int descHeight = ResourceUtils.getDimensionPixelSize(R.dimen.home_item_theme_genre_description_height);
        int width = ResourceUtils.getDisplayMetrics().widthPixels - ResourceUtils.getDimensionPixelSize(R.dimen.tab_content_padding_left) - ResourceUtils.getDimensionPixelSize(
                R.dimen.tab_content_padding_right);
    }

    @Override public final void bindView(RecyclerItemTypeProvider item) {
        playListStore = (PlayListStoreTabDto.PlayListStoreDto) item;

        // Pages are built when the pager is empty or shows another item's list: a later bind of
        // the same list leaves the existing adapter in place.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0
                || ((PlaylistPagerAdapter) pager.getAdapter()).tabList != playListStore.getPlayListStoreTabDtoList()) {
            // A right padding with clipToPadding turned off leaves the next page partly visible at
            // the right edge.
            int rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp40);
            pager.setPadding(0, 0, rightMargin, 0);
            pager.setClipToPadding(false);

            PlaylistPagerAdapter playlistPagerAdapter = new PlaylistPagerAdapter(playListStore.getPlayListStoreTabDtoList());
            pager.setAdapter(playlistPagerAdapter);
            pager.setOffscreenPageLimit(1);
        }
    }


    public class PlaylistPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        // the owning view holder, used by the play callback
        final ArtistDetailPlaylistViewHolder holder = ArtistDetailPlaylistViewHolder.this;
        /**
         * The count is fixed from the list size at construction, so items added to the list later
         * are not paged until a new adapter is built.
         */
        public final int count;
        public final List<PlayListStoreTabDto> tabList;

        public PlaylistPagerAdapter(List<PlayListStoreTabDto> tabList) {
            this.tabList = tabList;
            this.count = tabList.size();
        }

        @Override public int getCount() {
            return count;
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_artist_detail_playlist_pager_item, container, false);
            final List<ImageView> imageViewList =
                    Arrays.asList(view.findViewById(R.id.album_image_0), view.findViewById(R.id.album_image_1),
                            view.findViewById(R.id.album_image_2), view.findViewById(R.id.album_image_3));

            final TextView trackName = (TextView) view.findViewById(R.id.track_name);
            final TextView artistName = (TextView) view.findViewById(R.id.artist_name);
            final View play = view.findViewById(R.id.img_play_btn);

            final PlayListStoreTabDto playList = tabList.get(position);

            // With fewer URLs than covers, a missing slot is filled from the mirrored index
            // size-1-i. With two URLs, slots 0 to 3 get URLs 0, 1, 1 and 0. With one URL, slot 3
            // takes URL 0 directly. Slots 1 and 2 point past the end, so the exception is
            // swallowed and the fallback below supplies URL 0. A null list also lands in the
            // catch, and then every slot is skipped.
            for (int i = 0; i < imageViewList.size(); i++) {
                String imageUrl = null;
                if(playList.getImageUrlList() != null && playList.getImageUrlList().size() > i) {
                    imageUrl = playList.getImageUrlList().get(i);
                } else {
                    try {
                        imageUrl = playList.getImageUrlList().get(imageViewList.size()-1-i);
                    } catch (Exception e) { }
                }

                // 없으면 첫번째 이미지 보여줌
                if(TextUtils.isEmpty(imageUrl)) {
                    if (playList.getImageUrlList() == null || playList.getImageUrlList().isEmpty()) {
                        continue;
                    }
                    imageUrl = playList.getImageUrlList().get(0);
                }

                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C250x250t"), imageViewList.get(i));
            }
            trackName.setText(playList.getTitle());
            trackName.setContentDescription(trackName.getText().toString() + " 버튼");

            // The second line is the track count followed by the Korean counter for songs, so 12
            // becomes 12곡.
            artistName.setText(String.valueOf(playList.getTrackCount()) + "곡");

            play.setOnClickListener(new PlaylistPlayClickListener(PlaylistPagerAdapter.this, playList));

            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    FragmentNavigator.openThemeGenreFragment(getParentFragment().getActivity(), playList.getPlId());
                }
            });

            // The page must be added to the container here, because isViewFromObject compares the
            // returned object with the page view itself and destroyItem removes that same view.
            container.addView(view);

            return view;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public String getTypeText() {
        // Maps objType 4, 5 and 6 to the Korean labels for artist, album and playlist; any other
        // value gives an empty string.
        switch (playListStore.getObjType()) {
            case 4:
                return "아티스트";
            case 5:
                return "앨범";
            case 6:
                return "플레이리스트";
        }
        return "";
    }

    public String getTypeId() {
        // Uses the same objType mapping as getTypeText but gives the matching id key name, so 6
        // gives plId; other values give an empty string.
        switch (playListStore.getObjType()) {
            case 4:
                return "artistId";
            case 5:
                return "albumId";
            case 6:
                return "plId";
        }
        return "";
    }
}
