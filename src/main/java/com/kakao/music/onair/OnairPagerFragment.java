/*
 * Shows a two-tab pager, radio and TV, of on-air track lists. onViewCreated styles the tab strip
 * and then posts the pager setup 200 ms later on a Handler. onDestroyView drops that pending post.
 * Each page is a GiftWishSongListFragment built from the on-air track URL, with the channel type
 * filled in.
 */
package com.kakao.music.onair;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.image.ApiUrls;
import com.kakao.music.home.GiftWishSongListFragment;

import butterknife.BindView;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.R;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.model.dto.BroadcastTrackDetail;
import com.kakao.music.util.ResourceUtils;

/**
 * 라디오, TV 목록 보여주는 Fragment
 *
 */
public class OnairPagerFragment extends AbstractDetailFragment {

    /**
     * Tag string that callers can use to identify this fragment.
     */
    public final static String TAG = "OnairPagerFragment";

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    public OnairPagerAdapter pagerAdapter;

    private Handler pagerHandler;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_sub_title_tab_pager;
    }

    @Override
    public final String getScreenName() {
        // An empty screen name is returned on purpose.
        return "";
    }

    @Override
    public final String getPageTitle2() {
        // This title is shown for the screen.
        return "방금그곡";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The handler is null only if the view was destroyed before onViewCreated ran. Removing
        // its posts keeps the delayed setup from running against views that are already gone.
        if (pagerHandler != null) {
            pagerHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabs.setCustomTabView(R.layout.tab_main_default, android.R.id.text1);
        tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
        tabs.setDistributeEvenly(true);
        showRightButton();


        // ViewPager 구성을 200ms 뒤로 미룸
        pagerHandler = new Handler();
        pagerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pagerAdapter = new OnairPagerAdapter(getChildFragmentManager());
                // With the two titles, the limit is 2 - 1 = 1. Both pages therefore stay alive
                // while the user swipes between them.
                pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
                pager.setAdapter(pagerAdapter);
                pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
                pager.setPageMarginDrawable(R.color.tab_background);
                pager.addOnPageChangeListener(new OnairPageChangeListener());
                // The tabs are linked only after the adapter is set, so they can read the page
                // count and titles from it.
                tabs.setViewPager(pager);
            }
        }, 200);
    }

    public class OnairPagerAdapter extends FragmentPagerAdapter {

        /**
         * This array decides both the page count and the tab labels. Its order must match the
         * cases in getItem.
         */
        public final String[] titles = { "라디오", "TV" };

        public OnairPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    // "RADIO" fills the placeholder in the on-air track URL. The list parses
                    // BroadcastTrackDetail items.
                    return GiftWishSongListFragment.newInstance(String.format(ApiUrls.API_ONAIR_TRACK, "RADIO"), BroadcastTrackDetail.class, true);

                case 1:
                    return GiftWishSongListFragment.newInstance(String.format(ApiUrls.API_ONAIR_TRACK, "TV"), BroadcastTrackDetail.class, true);
                default:
                    // This branch is not reached while getCount returns 2.
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position outside 0..1 throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }
    }
}
