/*
 * Chart screen with a tab strip and a pager of four chart lists. onViewCreated styles the tabs and
 * the back button, then posts PagerSetupTask 200 ms later to build the adapter. onDestroyView
 * drops that pending task so it cannot run after the view is gone. The adapter creates one
 * Top100Fragment per page, each loading the "latest" variant of a chart URL.
 */
package com.kakao.music.store;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.model.dto.ChartDto;
import com.kakao.music.util.ResourceUtils;

import app.image.ApiUrls;
import event.CloseContextMenuEvent;
import app.event.EventBusHolder;
import app.gift.GiftState;

public class Top100PagerFragment extends AbstractDetailFragment {

    public static final String TAG = "Top100PagerFragment";

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    private final Handler handler = new Handler();

    /**
     * Null until PagerSetupTask runs; that task assigns it and then reads it.
     */
    public ChartPagerAdapter pagerAdapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_sub_title_tab_pager;
    }


    /**
     * Inner class, so PagerSetupTask builds it through the fragment instance.
     */
    public class ChartPagerAdapter extends FragmentPagerAdapter {

        public final String[] titles = new String[]{"실시간", "일간", "주간", "해외"};

        public ChartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int i) {
            // Page indexes follow the titles order: 0 realtime, 1 day, 2 week, 3 overseas chart
            // URL. Any other index returns null.
            switch (i) {
                case 0:
                    return Top100Fragment.newInstance(String.format(ApiUrls.API_CHART_REALTIME, "latest"), ChartDto.class, false);
                case 1:
                    return Top100Fragment.newInstance(String.format(ApiUrls.API_CHART_DAY, "latest"), ChartDto.class, false);
                case 2:
                    return Top100Fragment.newInstance(String.format(ApiUrls.API_CHART_WEEK, "latest"), ChartDto.class, false);
                case 3:
                    return Top100Fragment.newInstance(String.format(ApiUrls.API_CHART_OVERSEAS, "latest"), ChartDto.class, false);
            }
            return null;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // If the host shows a context menu, a close event is posted before the back press
                // is passed on. The cast requires the host to be MusicActivity.
                if (((MusicActivity) getActivity()).isShowContextMenu()) {
                    EventBusHolder.getInstance().post(new CloseContextMenuEvent());
                }
                getActivity().onBackPressed();
            }
        });

        // Init Tabs
        tabs.setCustomTabView(R.layout.tab_main_default, android.R.id.text1);
        tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
        tabs.setDistributeEvenly(true);

        showRightButton();

        // Pager setup is delayed by 200 ms instead of being done inline; onDestroyView removes the
        // task if it is still pending.
        handler.postDelayed(new PagerSetupTask(this), 200);
        // In gift mode the right button shown just above is hidden again.
        if (GiftState.getInstance().isGiftMode()) {
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public final String getPageTitle2() {
        return "차트";
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback, including a PagerSetupTask that has not run
        // yet.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
