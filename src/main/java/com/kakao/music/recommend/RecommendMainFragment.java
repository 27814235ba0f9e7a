/*
 * Hosts the recommended music room screen: an action bar with a title, a back button and a search
 * button, above a swipeable tab pager. The tab set depends on one preference flag. When the flag
 * is on there are three tabs (recommend, star and brand). When it is off only the star tab is
 * shown and the tab strip is hidden. The starting tab comes from the fragment arguments. A page
 * view is logged for the first page and for each later page selection.
 */
package com.kakao.music.recommend;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.search.SearchFragment;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;

import app.account.PreferenceStore;
import app.base.BaseFragment;

import recommend.BrandRecommendFragment;
import recommend.MusicroomRecommendFragment;
import recommend.StarRecommendFragment;

public class RecommendMainFragment extends BaseFragment {

	public static final String TAG = "RecommendMainFragment";

	public MainPagerAdapter adapter;

	@Override
	public final String getPageName() {
		return "";
	}
	
	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_sub_title_tab_pager;
	}

	@BindView(R.id.header_actionbar) ActionBarCustomLayout actionBarCustomLayout;
	@BindView(R.id.sliding_tabs) SlidingTabLayout tabs;
	@BindView(R.id.pager) BaseViewPager pager;

	public int tabIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set with this key before the fragment is created. getInt yields 0 when
		// the key is absent, which opens the first tab.
		tabIndex = getArguments().getInt("key.tab.index");
	}

	public void onClickBtnActionbarSearch() {
		FragmentNavigator.pushFragment(getActivity(), SearchFragment.newInstance(), "SearchFragment", false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// title
		actionBarCustomLayout.setTitle("추천 뮤직룸");
		actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override
			public void onBackPress() {
				getActivity().onBackPressed();
			}
		});

		// action menu
		actionBarCustomLayout.addRightBtn(R.drawable.action_search, "검색", new ActionBarCustomLayout.OnItemClickListener() {
			@Override
			public void onClick() {
				onClickBtnActionbarSearch();
			}
		});

		tabs.setCustomTabView(R.layout.tab_main_default, android.R.id.text1);
		tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
		tabs.setDistributeEvenly(true);

		adapter = new MainPagerAdapter(getChildFragmentManager());
		// Keeps every page except the shown one alive off screen. With three tabs the limit is 2,
		// so swiping never rebuilds a page.
		pager.setOffscreenPageLimit(adapter.getCount() - 1);
		pager.setAdapter(adapter);
		pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
		pager.setPageMarginDrawable(R.color.tab_background);
		// Registered before setCurrentItem, so a jump to a nonzero starting tab fires
		// onPageSelected and gets logged.
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions follow the three-tab order of tabTitles; a single tab is the star tab.
				switch (adapter.getCount() == 1 ? 1 : position) {
					case 0:
						addPageView("Pick_추천뮤직룸_추천");
						break;
					case 1:
						addPageView("Pick_추천뮤직룸_스타");
						break;
					case 2:
						addPageView("Pick_추천뮤직룸_브랜드");
						break;
				}

			}
		});
		tabs.setViewPager(pager);
		pager.setCurrentItem(tabIndex);

		// ViewPager only reports a selection when the item changes, so starting on tab 0 fires no
		// onPageSelected and the page view is logged here instead. With a single tab the star page
		// name is used.
		if(tabIndex == 0){
			addPageView(adapter.getCount() == 1 ? "Pick_추천뮤직룸_스타" : "Pick_추천뮤직룸_추천");
		}
		if (!PreferenceStore.getInstance().isPlazaOpen()) {
			tabs.setVisibility(View.GONE);
		}
	}

	// for tablayout
	public class MainPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Fixed when the adapter is built. Its length is the page count, and each title's index
		 * matches the fragment that getItem returns for that position.
		 */
		public final String[] tabTitles = PreferenceStore.getInstance().isPlazaOpen() ? new String[] { "추천", "스타", "브랜드" } : new String[] { "스타" };

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// When the flag is on, positions outside 0 to 2 fall through to null. When the flag is
			// off, every position gets the star fragment.
			if (PreferenceStore.getInstance().isPlazaOpen()) {
				switch (position) {
				case 0:
					return Fragment.instantiate(getContext(), MusicroomRecommendFragment.class.getName());
				case 1:
					return Fragment.instantiate(getContext(), StarRecommendFragment.class.getName());
				case 2:
					return Fragment.instantiate(getContext(), BrandRecommendFragment.class.getName());
				}
			} else {
				return Fragment.instantiate(getContext(), StarRecommendFragment.class.getName());
			}

			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

	}
}
