/*
 * When run, builds and attaches NewestPagerFragment's pager adapter, wires the tabs and
 * page-change logging, and logs the first tab's page view.
 */
package com.kakao.music.store;

import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

public final class SetupPagerRunnable implements Runnable {

    public final NewestPagerFragment fragment;

    public SetupPagerRunnable(NewestPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pagerAdapter = fragment.new NewestPagerAdapter(fragment.getChildFragmentManager());
        // An offscreen limit of count minus one, here 1, keeps both tab fragments alive when
        // switching.
        fragment.pager.setOffscreenPageLimit((fragment.pagerAdapter).getCount() - 1);
        fragment.pager.setAdapter(fragment.pagerAdapter);
        fragment.pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
        fragment.pager.setPageMarginDrawable(R.color.tab_background);
        fragment.pager.addOnPageChangeListener(new PageChangeListener(this));
        // Tabs are wired after the adapter is set. The first page is logged directly below because
        // the initial page raises no page-selected event.
        fragment.tabs.setViewPager(fragment.pager);

        // 첫 번째 탭 페이지뷰 로깅 : "Store_최신음악_신규앨범"
        fragment.addPageView("Store_\ucd5c\uc2e0\uc74c\uc545_\uc2e0\uaddc\uc568\ubc94");
    }
}
