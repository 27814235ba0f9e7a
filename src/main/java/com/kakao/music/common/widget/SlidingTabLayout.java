/*
 * Keeps a horizontal row of tabs in step with a ViewPager. setViewPager hooks the private
 * PageListener onto the pager and has populateTabStrip build one tab view per adapter page, using
 * the layout and view ids set earlier by setCustomTabView or setCustomIconTabView. While the pager
 * scrolls, PageListener writes the strip's position and offset. TabStrip.onDraw reads these to
 * slide the indicator between two tabs, and this view scrolls to keep that spot centred. Selecting
 * a page marks its tab selected, and every pager callback is then passed on to the listener from
 * setOnPageChangeListener. Tab-view settings and setDistributeEvenly only take effect on the next
 * setViewPager call.
 */
package com.kakao.music.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.mention.TabPagerAdapter;

/**
 * Tab strip bound to a ViewPager: one tab per page, titled with the adapter's page title. The tab
 * of the pager's page is selected and underlined by the indicator, which follows the pager while
 * it scrolls; a tap on a tab switches the pager to its page. With a TabPagerAdapter a tab also
 * shows the page's icon and, while isNoti holds, its badge.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Told of every tap on a tab, before the pager switches to it. */
    public interface OnTabSelectListener {
        void onSelectTab(int position);
    }

    /**
     * This is the only child of this scroll view, and tabs are added to it in page order, so child
     * index i is pager position i.
     */
    private final TabStrip tabStrip;
    /**
     * A single instance, so setViewPager can remove it from the previous pager before adding it to
     * the new one.
     */
    private final PageListener pageListener = new PageListener();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabSelectListener tabSelectListener;
    /**
     * 0 means no custom layout; populateTabStrip then builds a plain padded, centred TextView for
     * each tab.
     */
    private int tabViewLayoutId;
    /**
     * These are view ids inside the custom tab layout; 0 means the tab has no such view, and the
     * step that fills it is skipped.
     */
    private int tabTextViewId;
    private int tabBadgeViewId;
    private int tabIconViewId;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fill-viewport stretches the strip to at least this view's width, which the weighted tabs of
     * setDistributeEvenly need in order to spread across it.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Each tab is inflated from layoutResId; textViewId is the view that shows the page title. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        // Badge id 0 means tabs show no badge.
        setCustomTabView(layoutResId, textViewId, 0);
    }

    /** As above, with badgeViewId shown only while the adapter's isNoti holds for the tab. */
    public void setCustomTabView(int layoutResId, int textViewId, int badgeViewId) {
        tabViewLayoutId = layoutResId;
        tabTextViewId = textViewId;
        tabBadgeViewId = badgeViewId;
        // Clearing the icon id keeps a layout set earlier by setCustomIconTabView from leaving its
        // icon lookup behind.
        tabIconViewId = 0;
    }

    /** Each tab is inflated from layoutResId; iconViewId shows the adapter's icon for the page. */
    public void setCustomIconTabView(int layoutResId, int iconViewId) {
        tabViewLayoutId = layoutResId;
        tabIconViewId = iconViewId;
        // Clearing the title and badge ids means icon tabs get no title text; the title only
        // becomes their content description.
        tabTextViewId = 0;
        tabBadgeViewId = 0;
    }

    /** Indicator colour per tab position, repeated; colour 0 draws no indicator. */
    public void setSelectedIndicatorColors(int... colors) {
        // The array is stored as given. onDraw picks colors[position % length], so two colours A
        // and B give tabs 0, 1, 2, 3 the colours A, B, A, B.
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    /** With true every tab gets an equal share of the width. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        // This is read only while tabs are built, so it must be set before setViewPager.
        this.distributeEvenly = distributeEvenly;
    }

    /** The pager's page changes are passed on to this listener. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnclickTabListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    /** Builds the tabs anew from the pager's adapter; called again, it refreshes titles and badges. */
    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager stops its scrolls from moving this strip after the switch.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        // Old tabs are dropped even when the new pager is null, which leaves an empty strip.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // Without an adapter no tabs are built, and no tab is selected.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                int padding = dp(12);
                text.setPadding(padding, padding, padding, padding);
                tabView = text;
            }
            CharSequence title = adapter.getPageTitle(i);
            // With a custom layout the title goes to the view with tabTextViewId; without one the
            // tab itself is the TextView. A custom layout with text id 0 gets no title text.
            TextView titleView = tabTextViewId != 0 ? (TextView) tabView.findViewById(tabTextViewId)
                    : tabView instanceof TextView ? (TextView) tabView : null;
            if (titleView != null) {
                titleView.setText(title);
            }
            // The title still becomes the content description, so icon-only tabs keep a spoken
            // label.
            tabView.setContentDescription(title);
            if (adapter instanceof TabPagerAdapter) {
                TabPagerAdapter tabAdapter = (TabPagerAdapter) adapter;
                if (tabIconViewId != 0) {
                    ImageView icon = (ImageView) tabView.findViewById(tabIconViewId);
                    // If the adapter returns icon 0, the image from the layout stays.
                    if (icon != null && tabAdapter.getIcon(i) != 0) {
                        icon.setImageResource(tabAdapter.getIcon(i));
                    }
                }
                if (tabBadgeViewId != 0) {
                    View badge = tabView.findViewById(tabBadgeViewId);
                    if (badge != null) {
                        // The badge follows isNoti on every rebuild, so calling setViewPager again
                        // refreshes it.
                        badge.setVisibility(tabAdapter.isNoti(i) ? VISIBLE : GONE);
                    }
                }
            } else if (tabBadgeViewId != 0 && tabView.findViewById(tabBadgeViewId) != null) {
                // Adapters that are not TabPagerAdapter never show the badge.
                tabView.findViewById(tabBadgeViewId).setVisibility(GONE);
            }
            if (distributeEvenly) {
                // The params the inflater gave the tab are reused when they are LinearLayout ones.
                // Width 0 with weight 1 splits the strip equally; for example, four tabs on a
                // 400px strip get 100px each.
                LinearLayout.LayoutParams lp = tabView.getLayoutParams() instanceof LinearLayout.LayoutParams
                        ? (LinearLayout.LayoutParams) tabView.getLayoutParams()
                        : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The select listener runs before the pager moves, so at that point the pager
                    // still reports the old current item.
                    if (tabSelectListener != null) {
                        tabSelectListener.onSelectTab(position);
                    }
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabStrip.addView(tabView);
        }
        // Sets the indicator and scroll to the pager's current page at once. Before layout, every
        // tab's left and width are 0, so the scroll target works out to 0.
        onPageScrolled(viewPager.getCurrentItem(), 0f);
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Exactly one tab is selected when position is in range; an out-of-range position
            // unselects all of them.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    private void onPageScrolled(int position, float offset) {
        // This state is shared with TabStrip.onDraw, which the invalidate below triggers.
        tabStrip.position = position;
        tabStrip.offset = offset;
        tabStrip.invalidate();
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Centres the indicator's current spot. For example, a tab at left 300, width 100,
            // offset 0.5 in a 400px view gives 300 + 50 - 150 = 200. Negative targets near the
            // first tab are clamped to 0, and HorizontalScrollView limits the far end itself.
            int target = tab.getLeft() + Math.round(offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
            scrollTo(Math.max(0, target), 0);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels for this screen's density, dropping the fraction; for example,
        // 12dp at density 2.0 is 24px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private final class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Positions past the built tabs are ignored, for example after the adapter grew and
            // setViewPager has not been called again.
            if (position < tabStrip.getChildCount()) {
                SlidingTabLayout.this.onPageScrolled(position, positionOffset);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            // Moves the indicator at once when the pager already rests exactly on the selected
            // page's scroll offset, which is one page width plus margin per page. For example,
            // page 2 of a 500px pager with a 20px margin sits at scrollX 1040.
            if (viewPager != null && viewPager.getScrollX() == position * (viewPager.getWidth() + viewPager.getPageMargin())) {
                SlidingTabLayout.this.onPageScrolled(position, 0f);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** Row of tabs that draws the indicator under the selected one, moved by the scroll offset. */
    private final class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        /**
         * The indicator bar is 3dp tall and drawn along the strip's bottom edge.
         */
        private final int indicatorThickness = dp(3);
        /**
         * This single default colour is used until setSelectedIndicatorColors replaces it.
         */
        int[] indicatorColors = {0xFF33B5E5};
        /**
         * position and offset are written by onPageScrolled; offset runs from 0 to 1, showing how
         * far the pager has moved toward page position + 1.
         */
        int position;
        float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this line the indicator would never be
            // painted.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(position);
            if (tab == null || indicatorColors.length == 0) {
                return;
            }
            int color = indicatorColors[position % indicatorColors.length];
            int left = tab.getLeft();
            int right = tab.getRight();
            View next = getChildAt(position + 1);
            if (offset > 0f && next != null) {
                // Blends linearly from this tab to the next. For example, a tab spanning 0–100 and
                // a next tab spanning 100–300 at offset 0.25 give 25 + 0 = 25 on the left and 75 +
                // 75 = 150 on the right.
                left = Math.round(offset * next.getLeft() + (1f - offset) * left);
                right = Math.round(offset * next.getRight() + (1f - offset) * right);
            }
            if (color == 0) {
                return;
            }
            indicatorPaint.setColor(color);
            // The bar spans the blended left and right, from the strip's height minus the
            // thickness down to its bottom.
            canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
        }
    }
}
