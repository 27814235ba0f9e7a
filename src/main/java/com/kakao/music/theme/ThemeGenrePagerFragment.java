/*
 * Hosts a two-tab pager: page 0 is a ThemeGenreAlbumListFragment and page 1 is a
 * ThemeGenreListFragment for "theme". onCreate reads the starting index. onViewCreated styles the
 * sliding tabs, shows the right button and posts a task that runs 200 ms later. That task builds
 * the adapter, adds a listener that records a page view whenever a page is selected, links the
 * tabs to the pager and selects the starting page. onDestroyView clears the shared Handler so the
 * task cannot run after the view is gone, and gift mode hides the right button.
 */
package com.kakao.music.theme;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.R;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.util.ResourceUtils;

import theme.ThemeGenreListFragment;
import app.gift.GiftState;

public class ThemeGenrePagerFragment extends AbstractDetailFragment {
    public static final String TAG = "ThemeGenrePagerFragment";
    /**
     * Starting tab index from the arguments; 0 when the arguments or the key are absent.
     */
    public int currentItemIndex;
    public PagerAdapter pagerAdapter;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout tabs;
    /**
     * The delayed pager setup is posted on this handler so that onDestroyView can cancel it.
     */
    private final Handler handler = new Handler();

    public class PagerAdapter extends FragmentPagerAdapter {
        public final String[] titles = new String[]{"최신 플레이리스트", "테마 분류"};

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        public Fragment getItem(int index) {
            if (index == 0) {
                // FragmentPagerAdapter calls getItem only when the child manager has no fragment
                // for that position yet, so this builds a page once per pager rather than on every
                // swipe.
                return ThemeGenreAlbumListFragment.newInstance("", -1, "todayTheme");
            }
            // Indexes above 1 give null; getCount of 2 keeps the pager within 0 and 1.
            if (index != 1) {
                return null;
            }
            return ThemeGenreListFragment.newInstance("theme");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }
    }

    @Override
    public final String getPageViewName() {
        return "";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_sub_title_tab_pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.currentItemIndex = getArguments().getInt("currentItemIndex", 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tab is inflated from tab_main_default, and its title goes into the view with id
        // android.R.id.text1.
        this.tabs.setCustomTabView(R.layout.tab_main_default, android.R.id.text1);
        this.tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
        this.tabs.setDistributeEvenly(true);
        showRightButton();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pagerAdapter = new PagerAdapter(getChildFragmentManager());
                // Two titles make the limit 1, so the tab that is off screen stays created and
                // keeps its state.
                pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
                pager.setAdapter(pagerAdapter);
                pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
                pager.setPageMarginDrawable(R.color.tab_background);
                // The listener is added before setCurrentItem, so starting on page 1 changes the
                // current item from 0 to 1 and fires onPageSelected, which records that page view.
                pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        switch (position) {
                            case 0:
                                ThemeGenrePagerFragment.this.addPageView("Store_테마음악_최신플레이리스트");
                                return;
                            case 1:
                                ThemeGenrePagerFragment.this.addPageView("Store_테마음악_테마분류");
                                return;
                            default:
                                return;
                        }
                    }
                });
                tabs.setViewPager(pager);
                pager.setCurrentItem(currentItemIndex);
                // Selecting index 0 changes nothing, because the pager already sits on 0, so no
                // onPageSelected fires; the first tab's page view is recorded here instead.
                if (currentItemIndex == 0) {
                    addPageView("Store_테마음악_최신플레이리스트");
                }
            }
        }, 200);
        // Applied after showRightButton so that gift mode overrides it; this runs immediately, not
        // inside the delayed task.
        if (GiftState.getInstance().isGiftMode()) {
            rightButton.setVisibility(View.GONE);
        }
    }

    public boolean isDecadeTab() {
        if (this.pager.getCurrentItem() == 3) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Clearing with null drops the posted setup if the view is destroyed within its 200 ms
        // delay; otherwise it would use pager and tabs after they are released.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public final String getPageTitle2() {
        return "테마 음악";
    }
}
