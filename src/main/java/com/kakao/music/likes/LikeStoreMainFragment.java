/*
 * Shows a three-tab pager of liked store music with album, artist and track pages. onViewCreated
 * sets the header title and back button, gives the tabs even widths, builds the adapter, and
 * attaches the tabs after the pager has its adapter. Unlike the music room screen, it reads no
 * arguments, never sets a starting page, and logs no page views on tab changes.
 */
package com.kakao.music.likes;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.util.ResourceUtils;

import app.base.BaseFragment;

import favorite.LikeStoreAlbumFragment;
import favorite.LikeStoreArtistFragment;
import favorite.LikeStoreTrackFragment;

public class LikeStoreMainFragment extends BaseFragment {
	public static final String TAG = "LikeStoreMainFragment";

	/**
	 * Assigned in onViewCreated, so it is null before the view is created.
	 */
	public StorePagerAdapter pagerAdapter;

	@BindView(R.id.sliding_tabs) SlidingTabLayout tabs;
	@BindView(R.id.pager) BaseViewPager pager;
	@BindView(R.id.header_actionbar) ActionBarCustomLayout actionBarCustomLayout;
	
	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_sub_title_tab_pager;
	}

	@Override
	public final String getPageName() {
		return "";
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		//-- Action bar custom layout
		actionBarCustomLayout.setTitle("좋아요 스토어음악");
		actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override
			public void onBackPress() {
				// The header's back button calls the host activity's onBackPressed.
				getActivity().onBackPressed();
			}
		});

		//-- Tab
		tabs.setCustomTabView(R.layout.tab_main_default, android.R.id.text1);
		tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
		tabs.setDistributeEvenly(true);

		pagerAdapter = new StorePagerAdapter(getChildFragmentManager());

		// Three pages give a limit of 2, so every page stays loaded once it is created.
		pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
		pager.setAdapter(pagerAdapter);

		tabs.setViewPager(pager);
	}

	public class StorePagerAdapter extends FragmentPagerAdapter {
		/**
		 * The order must match the getItem switch: index 0 is album, 1 is artist and 2 is track.
		 */
		public final String[] titles = {"앨범", "아티스트", "곡"};

		public StorePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		/**
		 * Creates each page by class name, with no arguments and no page name. Only positions 0 to
		 * 2 are requested, because getCount follows titles.
		 */
		@Override
		public Fragment getItem(int position) {
			Bundle bundle = new Bundle();

			switch (position) {
			case 0:
				return Fragment.instantiate(getContext(), LikeStoreAlbumFragment.class.getName());
			case 1:
				return Fragment.instantiate(getContext(), LikeStoreArtistFragment.class.getName());
			case 2:
				return Fragment.instantiate(getContext(), LikeStoreTrackFragment.class.getName());
			default:
				break;
			}

			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
