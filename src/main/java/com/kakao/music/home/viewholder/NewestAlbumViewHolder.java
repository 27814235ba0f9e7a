/*
 * Shows the newest albums as a horizontal pager with three albums per page. bindView stores the
 * BrandNewAlbumList. While the pager has no adapter or no pages, it posts a NewestAlbumPagerSetup
 * task to run 20 ms later. AlbumPagerAdapter inflates one page for each group of three albums and
 * routes a tap on any album to the album detail screen through onItemClick.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.model.StoreDto;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.store.NewestAlbumContainer;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter2.ItemAdapter;
import androidx.viewpager.widget.PagerAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

public class NewestAlbumViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.view_pager)
    BaseViewPager pager;

    public StoreDto.BrandNewAlbumList albumList;

    public NewestAlbumViewHolder(ViewGroup parent) {
        super(parent);

    }

    @Override
    public final void onInitialize() {
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_newest_album;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        albumList = (StoreDto.BrandNewAlbumList) item;

        // Once the pager holds pages, later binds leave it as it is, even though albumList is
        // replaced above.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            // Handler() attaches to the calling thread's looper, so the setup runs on that thread
            // after the 20 ms delay.
            new Handler().postDelayed(new NewestAlbumPagerSetup(this), 20L);
        }
    }

    public class AlbumPagerAdapter extends PagerAdapter {

        public final ArrayList<AlbumSimpleDto> albums;
        public final int pageCount;

        public AlbumPagerAdapter(ArrayList<AlbumSimpleDto> albums) {
            this.albums = albums;
            // Integer division drops leftover albums: 10 albums give 3 pages and the tenth is not
            // shown, and fewer than 3 albums give 0 pages.
            this.pageCount = albums.size() / 3;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_home_newest_album_pager_item, parent, false);

            List<NewestAlbumContainer> newestAlbumContainers = Arrays.asList(
                    (NewestAlbumContainer) v.findViewById(R.id.container_0),
                    (NewestAlbumContainer) v.findViewById(R.id.container_1),
                    (NewestAlbumContainer) v.findViewById(R.id.container_2)
            );

            // Page p covers albums 3p to 3p+2, so page 2 uses indices 6, 7 and 8. The pageCount
            // bound keeps these indices inside the list.
            final List<AlbumSimpleDto> albumDtos = Arrays.asList(
                    albums.get((position * 3)),
                    albums.get((position * 3) + 1),
                    albums.get((position * 3) + 2)
            );

            for (int i = 0; i < newestAlbumContainers.size(); i++) {
                NewestAlbumContainer container = newestAlbumContainers.get(i);
                // album is final for each iteration, so each click listener captures its own
                // album.
                final AlbumSimpleDto album = albumDtos.get(i);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        // The album id travels in the Bundle under "key.fragment.request.albumId"
                        // for the album detail fragment.
                        args.putLong("key.fragment.request.albumId", album.getAlbumId());
                        NewestAlbumViewHolder.this.onItemClick(FragmentTarget.ALBUM_DETAIL_FRAGMENT, args);
                    }
                });

                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(album.getImageUrl(), "C150x150t"), container.getAlbumImageView(), R.drawable.common_noprofile);
                container.setTitle(album.getName());
                container.setDesc(album.getArtistNameListString());
            }

            // The inflated page is added to the parent and returned as its own key, which
            // isViewFromObject matches by identity.
            parent.addView(v);

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }
    }
}
