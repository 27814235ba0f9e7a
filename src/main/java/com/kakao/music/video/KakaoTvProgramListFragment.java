/*
 * Shows a five-tab pager of TV program lists, one tab per broadcast schedule group. The
 * constructor fills dayTabMap in tab order, and TabPagerAdapter reads its keys as titles and its
 * values as the broadcast type passed to each BroadcastChannelFragment. onViewCreated configures
 * the tabs and pager and logs a page view for whichever tab is selected, using positions that must
 * match the map's insertion order.
 */
package com.kakao.music.video;

import android.os.Bundle;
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

import video.BroadcastChannelFragment;

public class KakaoTvProgramListFragment extends AbstractDetailFragment {
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout tabs;

    @BindView(R.id.pager)
    ViewPager pager;

    public TabPagerAdapter pagerAdapter;

    public final DayTabMap dayTabMap;

    /**
     * Insertion order is tab order: positions 0 to 4 here must stay aligned with the page-view
     * names in onPageSelected.
     */
    public KakaoTvProgramListFragment() {
        // Map으로 요일별 데이터를 생성
        dayTabMap = new DayTabMap();
        dayTabMap.put("월화", "MON_TUE");
        dayTabMap.put("수목", "WED_THU");
        dayTabMap.put("주말", "WEEKEND");
        dayTabMap.put("일일", "WEEKDAY");
        dayTabMap.put("종영", "FINISHED");
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_sub_title_tab_pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Logs the first tab's view up front, since the listener below is added only after the
        // adapter is set.
        addPageView("Store_TV프로그램동영상_월화");

        tabs.setCustomTabView(R.layout.tab_main_default, android.R.id.text1);
        tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
        tabs.setDistributeEvenly(true);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // With five tabs the limit is 4, so every page stays alive once created.
        pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        pager.setAdapter(pagerAdapter);
        pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
        pager.setPageMarginDrawable(R.color.tab_background);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 4 log nothing.
                switch (position) {
                    case 0:
                        addPageView("Store_TV프로그램동영상_월화");
                        break;
                    case 1:
                        addPageView("Store_TV프로그램동영상_수목");
                        break;
                    case 2:
                        addPageView("Store_TV프로그램동영상_주말");
                        break;
                    case 3:
                        addPageView("Store_TV프로그램동영상_일일");
                        break;
                    case 4:
                        addPageView("Store_TV프로그램동영상_종영");
                        break;
                }
            }
        });

        tabs.setViewPager(pager);
    }

    /**
     * 탭 구현부
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Key snapshot taken when the adapter is built; entries added to dayTabMap later change
         * neither titles nor getCount.
         */
        public final String[] titles = dayTabMap.keySet().toArray(new String[dayTabMap.size()]);

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            final String key = (String) dayTabMap.keySet().toArray()[position];
            String BroadcastType = dayTabMap.get(key);
            int listType = 0;
            int channelId = 0;

            // Only the finished group switches to listType 1 and channelId 20; e.g. position 4
            // maps to 종영, then FINISHED, giving newInstance("FINISHED", 1, 20), while position 0
            // gives newInstance("MON_TUE", 0, 0).
            if ("FINISHED".equals(BroadcastType)) {
                listType = 1;
                channelId = 20;
            }

            return BroadcastChannelFragment.newInstance(dayTabMap.get(key), listType, channelId);
        }

    }

    @Override
    public final String getPageTitle2() {
        return "TV프로그램 동영상";
    }

    @Override
    public final String getPageViewName() {
        return "";
    }

}
