/*
 * Keeps the page position of a circular emoticon pager and its indicator in step. pageIndex may be
 * a raw position spanning loops, so the page within the set is pageIndex modulo pageCount.
 * setPagerAdapter wraps the adapter in a CircularPagerAdapter and clamps the index to the new
 * count. Each index change is pushed to the indicator, which forwards page selections back here.
 */
package com.kakao.emoticon.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public final class EmoticonPager implements ViewPager.OnPageChangeListener {
    private CircularViewPager viewPager;
    private LoopCirclePageIndicator indicator;
    private int pageIndex = 0;
    /**
     * Starts at 1 so the modulo in getActualPageIndex and isFirstPage is defined before any
     * adapter is set.
     */
    private int pageCount = 1;

    EmoticonPager() {
    }

    void setIndicator(final LoopCirclePageIndicator indicator) {
        this.indicator = indicator;
        if (this.indicator != null) {
            this.indicator.setOnPageChangeListener(this);
        }
    }

    void setViewPager(final CircularViewPager viewPager) {
        this.viewPager = viewPager;
    }

    void moveToFirst() {
        if (viewPager == null || isFirstPage()) {
            return;
        }
        // Drops to the first page of the current loop; for example, pageIndex 7 with pageCount 3
        // becomes 6.
        setPageIndex(pageIndex - (pageIndex % pageCount));
    }

    private boolean isFirstPage() {
        return viewPager.getCurrentItem() % pageCount == 0;
    }

    int getPageIndex() {
        return pageIndex;
    }

    int getActualPageIndex() {
        return pageIndex % pageCount;
    }

    void setPageIndex(final int pageIndex) {
        this.pageIndex = pageIndex;
        invalidate();
    }

    void setPagerAdapter(final PagerAdapter adapter) {
        final CircularPagerAdapter pagerAdapter = new CircularPagerAdapter(adapter);
        final int actualCount = pagerAdapter.getActualCount();
        redirectPageIndex(actualCount);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        invalidate();
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        this.pageIndex = position;
        viewPager.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    private void redirectPageIndex(final int pageCount) {
        // This reads the actual index with the old count before pageCount is replaced. For
        // example, index 7 with an old count of 4 gives 3, and a new count of 3 clamps that to 2.
        if (getActualPageIndex() < pageCount) {
            this.pageIndex = getActualPageIndex();
        } else {
            this.pageIndex = pageCount - 1;
        }
        this.pageCount = pageCount;
    }

    private void invalidate() {
        if (indicator != null) {
            indicator.setCurrentItem(pageIndex);
            if (indicator.getVisibility() != View.VISIBLE) {
                indicator.setVisibility(View.VISIBLE);
            }
        }
    }
}
