package com.kakao.music.home.viewholder;

import com.kakao.music.model.StoreDto;

/**
 * Posted by the theme/genre row: gives its pager the pages of the bound genres.
 */
public final class ThemeGenrePagerSetup implements Runnable {
    public final ThemeGenreViewHolder holder;
    public final StoreDto.ThemeGenreDtoList item;

    public ThemeGenrePagerSetup(ThemeGenreViewHolder holder, StoreDto.ThemeGenreDtoList item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        holder.pager.setAdapter(holder.new ThemeGenrePagerAdapter(item));
    }
}
