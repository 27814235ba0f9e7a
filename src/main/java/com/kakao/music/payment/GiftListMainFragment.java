/*
 * Shows the gift box screen: an action bar with a back button, and two tabs (received and sent)
 * that page between GiftListFragment instances. The starting tab comes from the fragment
 * arguments. Each tab selection reports a page-view name.
 */
package com.kakao.music.payment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.gift.GiftListFragment;
import app.image.ApiUrls;
import app.mention.TabPagerAdapter;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.util.ResourceUtils;

public class GiftListMainFragment extends BaseFragment {

    public static final String TAG = "GiftListMainFragment";

    @BindView(R.id.header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.pager)
    BaseViewPager pager;

    public GiftListPagerAdapter pagerAdapter;

    /**
     * Starting tab, 0 for received and 1 for sent. It stays 0 when there are no arguments.
     */
    public int tabIndex;

    @Override
    public final String getPageName() {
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
            // getInt returns 0 when the key is absent, so the received tab is the default.
            tabIndex = getArguments().getInt("key.tab.index");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        actionBarCustomLayout.setTitle("선물함");

        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });

        tabs.setCustomTabView(R.layout.tab_main_new_badge, android.R.id.text1, android.R.id.icon2);
        tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
        tabs.setDistributeEvenly(true);

        pagerAdapter = new GiftListPagerAdapter(getChildFragmentManager());
        // With two tabs the offscreen limit is 1, so both list fragments stay alive while
        // switching tabs.
        pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        pager.setAdapter(pagerAdapter);
        pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
        pager.setPageMarginDrawable(R.color.tab_background);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions follow the adapter: 0 is received and 1 is sent. Any other position
                // reports nothing.
                switch (position) {
                    case 0:
                        addPageView("More_선물함_받은선물");
                        break;
                    case 1:
                        addPageView("More_선물함_보낸선물");
                        break;
                    default:
                        break;
                }
            }
        });
        // Called after setAdapter, so the tab strip can read the titles and count from the
        // adapter.
        tabs.setViewPager(pager);
        pager.setCurrentItem(tabIndex);

        // ViewPager only fires onPageSelected when the item actually changes. Starting on tab 0
        // therefore fires no callback, so that page view is added here by hand. Starting on tab 1
        // is reported by the listener.
        if (tabIndex == 0) {
            addPageView("More_선물함_받은선물");
        }
    }

    public class GiftListPagerAdapter extends TabPagerAdapter {

        /**
         * The tab count and titles both come from this array; position 0 is received and 1 is
         * sent.
         */
        public final String tabTitles[] = new String[]{"받은 선물", "보낸 선물"};

        public GiftListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            // Each position passes its list direction to GiftListFragment under
            // KEY_SEND_OR_RECEIVE. A position outside 0 and 1 would get no direction argument.
            switch (position) {
                case 0:
                    args.putString(GiftListFragment.KEY_SEND_OR_RECEIVE, ApiUrls.PARAM_GIFT_LIST_RECEIVE);
                    break;
                case 1:
                    args.putString(GiftListFragment.KEY_SEND_OR_RECEIVE, ApiUrls.PARAM_GIFT_LIST_SEND);
                    break;
            }
            return Fragment.instantiate(GiftListMainFragment.this.getContext(), GiftListFragment.class.getName(), args);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }


        @Override
        public int getIcon(int index) {
            // No tab shows an icon or a notification badge.
            return 0;
        }

        @Override
        public boolean isNoti(int index) {
            return false;
        }
    }

}
