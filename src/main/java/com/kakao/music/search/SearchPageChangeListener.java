/*
 * Reacts to paging between search tabs. Any page scroll takes focus away from the search field.
 * Selecting a page while the host activity shows a context menu posts an event to hide the menu
 * and, if a track fragment exists, deselects all its rows.
 */
package com.kakao.music.search;

import androidx.viewpager.widget.ViewPager;

import app.event.HideContextMenuEvent;
import app.event.EventBusHolder;

import com.kakao.music.MusicActivity;

public final class SearchPageChangeListener implements ViewPager.OnPageChangeListener {

    public final SearchFragment searchFragment;

    public SearchPageChangeListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.searchFragment.searchEditText.clearFocus();
    }

    @Override
    public void onPageSelected(int position) {
        // The cast requires the fragment to be hosted by MusicActivity.
        if (((MusicActivity) this.searchFragment.getActivity()).isShowContextMenu()) {
            EventBusHolder.getInstance().post(new HideContextMenuEvent());
            if (this.searchFragment.trackFragment != null) {
                this.searchFragment.trackFragment.unSelectAll();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


}
