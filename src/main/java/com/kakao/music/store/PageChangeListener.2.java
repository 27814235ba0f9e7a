package com.kakao.music.store;

import androidx.viewpager.widget.ViewPager;

import app.event.EventBusHolder;
import app.event.UnSelectAllEvent;

/**
 * Logs one page view each time a tab is selected. The case order must match
 * ChartPagerAdapter.titles.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final PagerSetupTask setupTask;

    public PageChangeListener(PagerSetupTask setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public void onPageSelected(int position) {
        // Every tab change first clears all checked songs. A position above 3 only posts this
        // event.
        EventBusHolder.getInstance().post(new UnSelectAllEvent());
        switch (position){
            case 0:
                setupTask.fragment.addPageView("Store_차트_실시간");
                break;
            case 1:
                setupTask.fragment.addPageView("Store_차트_일간");
                break;
            case 2:
                setupTask.fragment.addPageView("Store_차트_주간");
                break;
            case 3:
                setupTask.fragment.addPageView("Store_차트_해외");
                break;
        }

    }
}
