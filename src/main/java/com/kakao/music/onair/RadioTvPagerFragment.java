/*
 * Shows a two-tab pager, radio and TV, of broadcast playlists, with one RadioTvTrackFragment per
 * channel type. onViewCreated styles the tabs, shows the right button, and posts the pager setup
 * 200 ms later on a Handler. In gift mode it then hides that button again. onDestroyView drops the
 * pending post.
 */
package com.kakao.music.onair;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.gift.GiftState;
import track.RadioTvTrackFragment;

import butterknife.BindView;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.R;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.util.ResourceUtils;

/**
 * 라디오, TV 방송선곡표 목록을 보여주는 Fragment
 */
public class RadioTvPagerFragment extends AbstractDetailFragment {

    /**
     * Tag string that callers can use to identify this fragment.
     */
    public final static String TAG = "RadioTvPagerFragment";

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    public RadioTvPagerAdapter pagerAdapter;

    private Handler pagerHandler;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_sub_title_tab_pager;
    }

    @Override
    public final String getScreenName() {
        return "";
    }

    @Override
    public final String getPageTitle2() {
        // This title is shown for the screen.
        return "방송선곡표";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // The handler is null only if the view was destroyed before onViewCreated ran. Removing
        // its posts stops the delayed setup from touching destroyed views.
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
                pagerAdapter = new RadioTvPagerAdapter(getChildFragmentManager());
                // With the two titles, the limit is 2 - 1 = 1, so both pages stay in memory.
                pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
                pager.setAdapter(pagerAdapter);
                pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
                pager.setPageMarginDrawable(R.color.tab_background);
                pager.addOnPageChangeListener(new RadioTvPageChangeListener());
                // The tabs are linked after the adapter is set, so they can read the titles.
                tabs.setViewPager(pager);
            }
        }, 200);

        // This check runs right away, not inside the delayed setup. It comes after
        // showRightButton, so in gift mode the button ends up hidden.
        if(GiftState.getInstance().isGiftMode()) {
            rightButton.setVisibility(View.GONE);
        }
    }

    public class RadioTvPagerAdapter extends FragmentPagerAdapter {

        /**
         * Tab labels, in the same order as the getItem cases.
         */
        public final String[] titles = { "라디오", "TV" };

        public RadioTvPagerAdapter(FragmentManager fm) {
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
                    // Each page gets the channel type as its only argument.
                    return RadioTvTrackFragment.newInstance("RADIO");
                case 1:
                    return RadioTvTrackFragment.newInstance("TV");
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
