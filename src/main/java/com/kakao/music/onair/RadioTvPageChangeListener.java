package com.kakao.music.onair;

import androidx.viewpager.widget.ViewPager;

/**
 * 라디오, TV 방송선곡표 Fragment에서 사용하는 PageChangeListener
 *
 */
public final class RadioTvPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * Selecting a page triggers nothing here.
     */
    @Override
    public void onPageSelected(int position) {

    }
}
