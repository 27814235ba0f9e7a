/*
 * Shows listen history as two swipeable tabs: the layout supplies a SlidingTabLayout and a
 * ViewPager, and onViewCreated connects both to a HistoryPagerAdapter built on the child fragment
 * manager. The adapter's titles array sets the tab count and labels, and getItem maps each
 * position to a ListenHistoryFragment with a numeric type code. A page-change listener logs a page
 * view whenever a tab is selected. The first tab's page view is logged directly in onViewCreated,
 * because ViewPager does not call onPageSelected for the page shown first.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.R;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.util.ResourceUtils;

public class ListenHistoryPagerFragment extends AbstractDetailFragment {
	public static final String TAG = "ListenHistoryPagerFragment";
	
	@BindView(R.id.tabs)
    SlidingTabLayout tabs;
	
	@BindView(R.id.history_pager)
    ViewPager       pager;
	
	public HistoryPagerAdapter pagerAdapter;
	
	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_listen_history_pager;
	}

	@Override
	public final String getPageViewName() {
		return "";
	}

	@Override
	public final String getPageTitle2() {
		return "감상한 뮤직룸 음악";
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	
        tabs.setCustomTabView(R.layout.tab_main_default, android.R.id.text1);
        tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
        
        tabs.setDistributeEvenly(true);
        
        pagerAdapter = new HistoryPagerAdapter(getChildFragmentManager());
        // With two titles this limit is 2 - 1 = 1, so both pages stay alive and are not rebuilt
        // when the user switches tabs.
        pager.setOffscreenPageLimit(pagerAdapter.getCount()-1);
        pager.setAdapter(pagerAdapter);
        
        pager.addOnPageChangeListener(pageChangeListener);
        
        tabs.setViewPager(pager);
        
        addPageView("Room_감상한뮤직룸음악_뮤직룸곡");
    }

    public final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override 
        public void onPageSelected(int page) {
        	// The cases follow the adapter's getItem order; any other position logs nothing.
        	switch (page) {
			case 0:
	        	addPageView("Room_감상한뮤직룸음악_뮤직룸곡");
				break;
			case 1:
				addPageView("Room_감상한뮤직룸음악_뮤직룸앨범");
				break;
			}
        }
    };
	
    /**
     * This is an inner (non-static) class, so each instance holds a reference to the enclosing
     * fragment.
     */
    public class HistoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    	/**
    	 * The array length is the page count, so a new title also needs a matching case in
    	 * getItem.
    	 */
    	public final String[] titles = {"뮤직룸 곡", "뮤직룸 앨범"};
    	
		public HistoryPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int p) {
			// 100: musicroom tracks, 101: musicroom albums
			switch (p) {
			case 0:
				return ListenHistoryFragment.newInstance(100);
			case 1:
				return ListenHistoryFragment.newInstance(101);
			}
			
			// Reached only for positions outside 0..1, which getCount already excludes.
			return null;
		}

		@Override
		public int getCount() {
			return titles.length;
		}
    	
    }
}
