/*
 * Builds the newest-album pager when run, wiring an adapter over the holder's album list and
 * setting the pager's offscreen limit and page margin.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

/**
 * Configures the ViewPager adapter and offscreen attributes.
 */
public final class NewestAlbumPagerSetup implements Runnable {
    public final NewestAlbumViewHolder holder;

    public NewestAlbumPagerSetup(NewestAlbumViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // AlbumPagerAdapter is an inner class, so it must be created through the holder instance.
        NewestAlbumViewHolder.AlbumPagerAdapter adapter =
                holder.new AlbumPagerAdapter(holder.albumList);
        holder.pager.setAdapter(adapter);
        // One page is kept alive on each side of the current one.
        holder.pager.setOffscreenPageLimit(1);
        // Page spacing reuses the theme/genre item padding dimension, converted to pixels.
        holder.pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.home_item_theme_genre_item_padding));
    }
}
