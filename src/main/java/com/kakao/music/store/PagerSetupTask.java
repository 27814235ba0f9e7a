/*
 * Deferred setup of the chart pager in Top100PagerFragment, run from the fragment's handler. It
 * creates the adapter, wires it to the pager and the sliding tabs, and records a page view for the
 * realtime chart tab.
 */
package com.kakao.music.store;

import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

public final class PagerSetupTask implements Runnable {

    public final Top100PagerFragment fragment;

    public PagerSetupTask(Top100PagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pagerAdapter = this.fragment.new ChartPagerAdapter(fragment.getChildFragmentManager());
        // An offscreen limit of count minus one keeps every page alive: with four titles the limit
        // is 3, so all four chart pages stay loaded.
        fragment.pager.setOffscreenPageLimit(fragment.pagerAdapter.getCount() - 1);
        fragment.pager.setAdapter(fragment.pagerAdapter);
        fragment.pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
        fragment.pager.setPageMarginDrawable(R.color.tab_background);
        // The listener is given this task rather than the fragment.
        fragment.pager.addOnPageChangeListener(new PageChangeListener(this));

        fragment.tabs.setViewPager(fragment.pager);

        fragment.addPageView("Store_차트_실시간");
    }
}
