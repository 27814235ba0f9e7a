/*
 * Offers a menu of places to pick a song to gift to the recipient given in the arguments. Each
 * menu option pushes a browsing screen and then calls applyGiftMode, which writes the recipient
 * and flags into the shared GiftState so those screens act in gift mode. The recipient's member
 * and room ids come from the first entry of the MemberSimple list. If that room is the user's own,
 * the bgm option is hidden and the wish label changes. onDestroyView resets GiftState and leaves
 * the event bus, so gift mode ends when this screen's view goes away.
 */
package com.kakao.music.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.home.GiftWishSongFragment;
import com.kakao.music.home.MusicroomGiftSongFragment;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.onair.RadioTvPagerFragment;
import com.kakao.music.store.NewestPagerFragment;
import com.kakao.music.store.Top100PagerFragment;
import com.kakao.music.theme.GenreFragment;
import com.kakao.music.theme.ThemeGenrePagerFragment;
import com.kakao.music.util.FragmentNavigator;

import app.account.PreferenceStore;
import app.base.BaseFragment;
import app.event.EmptyMarkerDeltaTwo;
import app.event.EventBusHolder;
import app.gift.GiftState;
import app.navigation.SessionState;

public class GiftSongSelectFragment extends BaseFragment {

	public static final String TAG = "GiftSongSelectFragment";
	/**
	 * Argument key carrying buyFromMyMusicRoom, which is read in onCreate and copied into
	 * GiftState.
	 */
	public static final String KEY_GIFT_MODE = "key.gift.mode";

	public MemberSimple memberSimple;
	public long memberId;
	public long mrId;
	/**
	 * Set only when the recipient's room is the user's own room; applyGiftMode passes it on as the
	 * "my BGM add" flag.
	 */
	public boolean isMyBgm;

	public boolean buyFromMyMusicRoom;

	@BindView(R.id.actionbar_layout) ActionBarCustomLayout actionbarCustomLayoutAction;
	@BindView(R.id.menu_list) LinearLayout menuList;
	@BindView(R.id.song_list) RelativeLayout songList;
	@BindView(R.id.wish) RelativeLayout wish;
	@BindView(R.id.wish_label) TextView wishLabel;
	@BindView(R.id.bgm) RelativeLayout bgm;

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_gift_song_select;
	}

	@Override
	public final String getPageName() {
		return "";
	}

	public static GiftSongSelectFragment newInstance(MemberSimple memberSimple) {
		// The one-argument form always starts with buyFromMyMusicRoom false.
		return newInstance(memberSimple, false);
	}

	public static GiftSongSelectFragment newInstance(MemberSimple memberSimple, boolean buyFromMyMusicRoom) {
		GiftSongSelectFragment fragment = new GiftSongSelectFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("key.data", memberSimple);
		bundle.putBoolean(KEY_GIFT_MODE, buyFromMyMusicRoom);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		if (getArguments() != null) {

			memberSimple = (MemberSimple) getArguments().getSerializable("key.data");

			if (memberSimple != null){
				// Only the first recipient is used for the ids; with no memberSimple both ids stay
				// 0.
				memberId = memberSimple.getMemberSimpleDtoList().get(0).getMemberId();
				mrId = memberSimple.getMemberSimpleDtoList().get(0).getMrId();
			}
		}

		// Gifting to one's own room hides the option for adding from one's own BGM and labels the
		// wish list as the user's own.
		if(PreferenceStore.getInstance().getMyMrId().equals(mrId)){
			isMyBgm = true;
			bgm.setVisibility(View.GONE);
			wishLabel.setText("내 뮤직룸 위시곡");
		} else {
			wishLabel.setText("친구 뮤직룸 위시곡");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Read in onCreate rather than onActivityCreated, so the flag is already set before
			// any menu click can call applyGiftMode.
			buyFromMyMusicRoom = getArguments().getBoolean(KEY_GIFT_MODE, false);
		}

		addPageView("Room_곡구매선택");

		SessionState.getInstance().setLastEventPagePayment("Room_곡구매선택");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		actionbarCustomLayoutAction.setTitle("곡 선택");
		actionbarCustomLayoutAction.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override
			public void onBackPress() {
				getActivity().onBackPressed();
			}
		});

		EventBusHolder.getInstance().register(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Resetting GiftState here ends gift mode for every screen that reads it once this menu's
		// view is destroyed.
		GiftState.getInstance().init();
		EventBusHolder.getInstance().unregister(this);
	}

	public void close() {
		FragmentNavigator.popBackStack(getFragmentManager());
	}

	@com.squareup.otto.Subscribe
	public void onCloseAllGiftModeFragment(EmptyMarkerDeltaTwo closeAllGiftModeEvent) {

		// A broadcast close event takes this menu off the back stack along with the other
		// gift-mode screens.
		FragmentNavigator.popBackStack(getFragmentManager());
	}

	/**
	 * Giving the root a click listener makes it clickable, so taps on its empty areas are handled
	 * here and do not reach views behind this fragment.
	 */
	@OnClick(R.id.root) public void onClickRoot(View view){

	}

	@OnClick(R.id.wish) public void onClickWish(View view) {

		// The wish list is loaded for the recipient's memberId, not the user's own.
		FragmentNavigator.pushFragment(getActivity(), GiftWishSongFragment.newInstance(memberId),
			"MusicroomGiftWishSongFragment", false);

				applyGiftMode();
	}

	@OnClick(R.id.bgm) public void onClickBgm(View view) {

		// This local value shadows the field and holds the signed-in user's own room id, so the
		// list comes from the user's room rather than the recipient's.
		long mrId = PreferenceStore.getInstance().getMyMrId();

		FragmentNavigator.pushFragment(getActivity(), MusicroomGiftSongFragment.newInstance(mrId),
			"MusicroomGiftSongFragment", false);
				applyGiftMode();
	}

	@OnClick(R.id.chart) public void onClickChart(View view) {

		FragmentNavigator.pushFragment(getActivity(), new Top100PagerFragment(), "Top100PagerFragment", false);
				applyGiftMode();
	}

	@OnClick(R.id.newest) public void onClickNewest(View view) {

		FragmentNavigator.pushFragment(getActivity(), new NewestPagerFragment(), "NewestPagerFragment", false);
				applyGiftMode();
	}

	@OnClick(R.id.genre) public void onClickGenre(View view) {

		FragmentNavigator.pushFragment(getActivity(), new GenreFragment(), "GenreFragment", false);
				applyGiftMode();
	}

	@OnClick(R.id.radio_tv) public void onClickRadioTv(View view) {

		FragmentNavigator.pushFragment(getActivity(), new RadioTvPagerFragment(), "RadioTvPagerFragment", false);
				applyGiftMode();
	}

	@OnClick(R.id.theme) public void onClickTheme(View view) {

		Fragment fragment = new ThemeGenrePagerFragment();
		Bundle bundle = new Bundle();
		// Opens the theme and genre pager on its page at index 1.
		bundle.putInt("currentItemIndex", 1);
		fragment.setArguments(bundle);

		FragmentNavigator.pushFragment(getActivity(), fragment, "ThemeGenrePagerFragment", false);
		applyGiftMode();
	}

	@OnClick(R.id.search) public void onSearchClick() {

		FragmentNavigator.pushFragment(getActivity(), GiftSongSelectSearchFragment.newInstance(),
			"GiftSongSelectSearchFragment", false);

				applyGiftMode();
	}

	/**
	 * Runs after every push, so the shared GiftState always holds this menu's recipient, the
	 * purchase-source flag and the own-room flag while the chosen screen is showing.
	 */
	public final void applyGiftMode() {

		GiftState.getInstance().setIsGiftMode(true);
		GiftState.getInstance().setIsBuyTrackFromMyMusicRoom(buyFromMyMusicRoom);

		GiftState.getInstance().setIsMyBgmAdd(isMyBgm);
		GiftState.getInstance().setMemberSimple(memberSimple);
	}
}
