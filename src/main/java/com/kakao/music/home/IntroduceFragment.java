/*
 * Hosts a two-tab music room screen, with a guestbook tab and an info tab, under a custom action
 * bar that has a back button. newInstance packs the room id, type, profile and starting tab into
 * the arguments. onViewCreated reads them back, takes the room id from the profile, and connects
 * the tab strip to a pager whose adapter builds each tab from that id and profile. Selecting the
 * info tab stores a view timestamp for the room and posts a room-id event, and every tab selection
 * records a page view.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.ResourceUtils;

import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.event.MusicRoomIdEvent;

public class IntroduceFragment extends BaseFragment  {
	public static final String TAG = "IntroduceFragment";

	@BindView(R.id.sliding_tabs) SlidingTabLayout tabs;
	@BindView(R.id.pager) BaseViewPager pager;

	@BindView(R.id.header_actionbar) ActionBarCustomLayout actionBarCustomLayout;

	/**
	 * Profile passed in through the arguments; onViewCreated and the adapter both cast it to
	 * MusicRoomProfileDto.
	 */
	public AbstractDto profileData;
	public static final String KEY_OBJECT_ID = "key.objectId";
	public static final String KEY_TYPE = "key.type";
	public static final String KEY_DATA = "key.data";
	public IntroPagerAdapter pagerAdapter;
	public long musicRoomId;
	public boolean introTab;

	@Override public final String getPageName() { return ""; }
	@Override public final int getLayoutResId() { return R.layout.fragment_sub_title_tab_pager; }

	public static IntroduceFragment newInstance(long objectId, int type, AbstractDto dto, boolean isIntro) {
		IntroduceFragment fragment = new IntroduceFragment();
		Bundle args = new Bundle();
		args.putLong(KEY_OBJECT_ID, objectId);
		args.putInt(KEY_TYPE, type);
		// The starting-tab flag is stored under a literal key, and onViewCreated reads it back
		// with the same literal.
		args.putBoolean("isIntroTab", isIntro);
		args.putSerializable(KEY_DATA, dto);
		fragment.setArguments(args);
		return fragment;
	}

	public IntroduceFragment() {
	}

	@Override public View getRequestFocusView() {
		// Returns null before the view is bound, or after the action bar reference has been
		// cleared.
		return actionBarCustomLayout == null ? null : actionBarCustomLayout.getBackBtn();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments().getInt("key.tab.index");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (getArguments() != null) {
			getArguments().getLong(KEY_OBJECT_ID);
			getArguments().getInt(KEY_TYPE);
			introTab = getArguments().getBoolean("isIntroTab");
			profileData = (AbstractDto) getArguments().getSerializable(KEY_DATA);
		}

		actionBarCustomLayout.setTitle("소개");
		actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override public void onBackPress() {
				getActivity().onBackPressed();
			}
		});

		// Requires the profile to be a MusicRoomProfileDto; any other type, or a missing profile,
		// fails here with an exception.
		musicRoomId = ((MusicRoomProfileDto)profileData).getMrId();

		tabs.setCustomTabView(R.layout.tab_main_default, android.R.id.text1);

		tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
		tabs.setDistributeEvenly(true);
		pagerAdapter = new IntroPagerAdapter(getChildFragmentManager());
		// With two tabs the limit is 1, so both tab fragments stay created.
		pager.setOffscreenPageLimit(pagerAdapter.getCount()-1);
		pager.setAdapter(pagerAdapter);

		pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
		pager.setPageMarginDrawable(R.color.tab_background);

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrollStateChanged(int state) {

			}

			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override public void onPageSelected(int position) {

				// Opening the info tab marks the room's info as seen at the current time and posts
				// the room id to listeners.
				if (position == 1) {
					CommonUtils.setStarInfoViewTimestamp(musicRoomId, DateUtils.getHanoverTime());
					EventBusHolder.getInstance().post(new MusicRoomIdEvent(musicRoomId));
				}

				switch (position) {
					case 0:
						addPageView("Room_소개_방명록");
						break;
					case 1:
						addPageView("Room_소개_정보");
						break;
				}

			}
		});

		// The tab strip is attached after the adapter and listener are in place, so its tabs take
		// the adapter's titles.
		tabs.setViewPager(pager);
		// Moving from page 0 to page 1 fires onPageSelected, which logs the info page view.
		// Staying on page 0 fires nothing, so the guestbook view is logged by hand below.
		pager.setCurrentItem(introTab ? 1 : 0);

		if (!introTab) {
			addPageView("Room_소개_방명록");
		}

	}

	public class IntroPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
		public final String[] titles = new String[]{
			"방명록",
			"정보"
		};

		public IntroPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The two-entry title array fixes the tab count at two, so the pager only asks getItem
			// for positions 0 and 1.
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			Bundle args = new Bundle();
			switch (position) {
				case 0:
					return BoardDetailFragment.newInstance(musicRoomId, 1, profileData,true);
				case 1:
					return MusicRoomInfoFragment.newInstance(musicRoomId, (MusicRoomProfileDto) profileData);
				default:
					return null;
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

}
