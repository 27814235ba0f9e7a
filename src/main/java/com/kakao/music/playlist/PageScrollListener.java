/*
 * Page-change listener given to the playlist tabs; its one override passes scroll progress
 * straight to the base listener.
 */
package com.kakao.music.playlist;

import androidx.viewpager.widget.ViewPager;

public final class PageScrollListener extends ViewPager.SimpleOnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
