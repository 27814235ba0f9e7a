/*
 * Shows the likes screen as a six-page tab pager. onCreate reads the starting tab from the
 * arguments. onViewCreated then sets up the header back button, the sliding tabs and a ViewPager
 * backed by the inner adapter. The adapter's titles array, its getItem switch and the page-change
 * listener share one positional order, so the page name logged when a tab is selected matches the
 * name given to the fragment built for that position. The tabs are attached only after the pager
 * has its adapter, and the starting page is set last.
 */
package com.kakao.music.likes;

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
import com.kakao.music.util.ResourceUtils;

import app.base.BaseFragment;

import favorite.LikeAlbumFragment;
import favorite.LikeStoreAlbumFragment;
import favorite.LikeStoreArtistFragment;
import favorite.LikeStoreMusicFragment;
import favorite.LikeStoreTrackFragment;
import favorite.LikeTrackFragment;

public class LikeMusicRoomMainFragment extends BaseFragment {
	public static final String TAG = "LikeMusicRoomFragment";

	/**
	 * Created in onViewCreated, so it is null until the view exists.
	 */
	public MusicRoomPagerAdapter pagerAdapter;
	/**
	 * Zero-based page to open first. It stays 0 when there are no arguments or the key is absent,
	 * because Bundle.getInt defaults to 0.
	 */
	public int tabIndex;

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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			tabIndex = getArguments().getInt("key.tab.index");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		//-- Action bar custom layout
		actionBarCustomLayout.setTitle("좋아요");
		// The header's back button calls the host activity's onBackPressed.
		actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override
			public void onBackPress() {
				getActivity().onBackPressed();
			}
		});

		//-- Tab
		tabs.setCustomTabView(R.layout.tab_like_main, android.R.id.text1);
		tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
		tabs.setDistributeEvenly(false);


		pagerAdapter = new MusicRoomPagerAdapter(getChildFragmentManager());

		// Keeps every created page alive: six titles give a limit of 5, so no tab's fragment is
		// torn down when jumping between the first and last tabs.
		pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
		pager.setAdapter(pagerAdapter);
		pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
		pager.setPageMarginDrawable(R.color.tab_background);

		// Logs a page view each time a tab becomes selected. The positions here must stay in the
		// adapter's order.
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0: addPageView("Room_좋아요_뮤직룸곡"); break;
				case 1: addPageView("Room_좋아요_뮤직룸앨범"); break;
				case 2: addPageView("Room_좋아요_스토어곡"); break;
				case 3: addPageView("Room_좋아요_아티스트"); break;
				case 4: addPageView("Room_좋아요_앨범"); break;
				case 5: addPageView("Room_좋아요_플레이리스트"); break;
				}
			}
		});

		tabs.setViewPager(pager);
		// ViewPager clamps an out-of-range index to a valid page.
		pager.setCurrentItem(tabIndex);
		// A pager already on page 0 reports no change when set to page 0, so the first tab's view
		// is logged here directly. Other starting indices are logged by the listener above.
		if (tabIndex == 0) {
			addPageView("Room_좋아요_뮤직룸곡");
		}
	}

	public class MusicRoomPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Tab labels. The array length sets the page count, and each label's index must match the
		 * fragment built for that position in getItem.
		 */
		public final String[] titles = {"뮤직룸 곡", "뮤직룸 앨범", "스토어 곡", "아티스트", "앨범", "플레이리스트"};

		public MusicRoomPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		/**
		 * Builds the fragment for a position and tags it with the same page name used in
		 * onPageSelected. FragmentPagerAdapter reuses fragments already held by the child fragment
		 * manager, so this runs only for pages it does not yet hold.
		 */
		@Override
		public Fragment getItem(int position) {
			Bundle bundle = new Bundle();

			BaseFragment fragment;

			switch (position) {
			case 0:
				fragment = (LikeTrackFragment) Fragment.instantiate(getContext(), LikeTrackFragment.class.getName());
				fragment.setPageName("Room_좋아요_뮤직룸곡");
				return fragment;
			case 1:
				fragment = (LikeAlbumFragment) Fragment.instantiate(getContext(), LikeAlbumFragment.class.getName());
				fragment.setPageName("Room_좋아요_뮤직룸앨범");
				return fragment;
			case 2:
				fragment = (LikeStoreTrackFragment) Fragment.instantiate(getContext(), LikeStoreTrackFragment.class.getName());
				fragment.setPageName("Room_좋아요_스토어곡");
				return fragment;
			case 3:
				fragment = (LikeStoreArtistFragment) Fragment.instantiate(getContext(), LikeStoreArtistFragment.class.getName());
				fragment.setPageName("Room_좋아요_아티스트");
				return fragment;
			case 4:
				fragment = (LikeStoreAlbumFragment) Fragment.instantiate(getContext(), LikeStoreAlbumFragment.class.getName());
				fragment.setPageName("Room_좋아요_앨범");
				return fragment;
			case 5:
				fragment = (LikeStoreMusicFragment) Fragment.instantiate(getContext(), LikeStoreMusicFragment.class.getName());
				fragment.setPageName("Room_좋아요_플레이리스트");
				return fragment;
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
