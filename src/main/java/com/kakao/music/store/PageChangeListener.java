package com.kakao.music.store;

import androidx.viewpager.widget.ViewPager;

import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;

/**
 * Logs a page view for the selected tab and posts EmptyMarkerZeta (every tab change clears all
 * checked songs) on every change. Serves the new-releases pager (SetupPagerRunnable) and the
 * chart pager (PagerSetupTask).
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final SetupPagerRunnable setupRunnable;

    public final PagerSetupTask setupTask;

    public PageChangeListener(SetupPagerRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
        this.setupTask = null;
    }

    public PageChangeListener(PagerSetupTask setupTask) {
        this.setupRunnable = null;
        this.setupTask = setupTask;
    }

    @Override
    public void onPageSelected(int position) {
        // Posted before logging, for every position, including positions with no log name.
        EventBusHolder.getInstance().post(new EmptyMarkerZeta());
        if (setupTask != null) {
            // The case order must match ChartPagerAdapter.titles. A position above 3 only posts
            // the event.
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
            return;
        }
        SetupPagerRunnable setup = setupRunnable;
        switch (position) {
            case 0:
                // Same name the setup runnable logs for the initial page.
                setup.fragment.addPageView("Store_\ucd5c\uc2e0\uc74c\uc545_\uc2e0\uaddc\uc568\ubc94");
                break;
            case 1:
                // 두번째 탭 선택 시 로깅 : "Store_최신음악_최신곡"
                setup.fragment.addPageView("Store_\ucd5c\uc2e0\uc74c\uc545_\ucd5c\uc2e0\uace1");
                break;
        }
    }
}
