/*
 * Shows a list of recommended music rooms under a collapsing header. The header title and the
 * logged page name depend on where the screen was launched from. The launch source arrives as a
 * serialized argument, picks the header text, and is sent lowercased with the request for
 * recommendations. Results are filtered, tagged with the source and added to the item adapter. A
 * loading flag stops overlapping loads unless a refresh is requested. The recycler container's
 * load-more and refresh callbacks both go through loadData.
 */
package com.kakao.music.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.RecommendMusicRoomListItemDto;
import com.kakao.music.util.ViewAnimationHelper;

import adapter2.ItemAdapter;

import app.navigation.FragmentTarget;

import recommend.LaunchSource;

import java.util.List;

public class RecommendMusicroomListFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

	public static final String TAG = "RecommendMusicroomListFragment";

	@BindView(R.id.appbar) AppBarLayout appbar;
	@BindView(R.id.collapse_toolbar) CollapsingToolbarLayout collapseToolbar;
	@BindView(R.id.toolbar) Toolbar toolBar;
	@BindView(R.id.txt_big_title) TextView titleTxt;
	@BindView(R.id.txt_description) TextView descriptionTxt;
	@BindView(R.id.layout_header_actionbar) ActionBarCustomLayout actionBarCustomLayout;

	public boolean loading;
	public ItemAdapter adapter;
	/**
	 * Used when no arguments are set. onActivityCreated switches on this value, so it must not be
	 * null.
	 */
	public LaunchSource showScreen = LaunchSource.start_pop_up;

	/**
	 * Lets the anonymous API callback read the inherited recycler container to check whether any
	 * items are shown.
	 */
	public static RecyclerContainer containerOf(RecommendMusicroomListFragment fragment) {
		return fragment.recyclerContainer;
	}

	@Override
	public final String getPageName() {
		return "";
	}
	
	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_recommend_musicroom_list;
	}

	public static RecommendMusicroomListFragment newInstance(Context c, LaunchSource where) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("key.show.screen.where", where);
		return (RecommendMusicroomListFragment) Fragment.instantiate(c, RecommendMusicroomListFragment.class.getName(), bundle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Replaces the default with the stored source. A bundle without this key would leave
			// the field null.
			showScreen = (LaunchSource) getArguments().getSerializable("key.show.screen.where");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String title = "즐거운 카카오뮤직 이용을 위한 TIP!";
		String description = "카카오뮤직 친구를 추가하고, \n뮤직룸의 음악을 무료로 감상해보세요.";
		switch (showScreen) {
			case start_pop_up:
				title = "즐거운 카카오뮤직 이용을 위한 TIP!";
				addPageView("Friend_친구추천페이지_첫시작");
				break;
			case friend_tab:
				title = "아직 친구가 없나요?";
				addPageView("Friend_친구추천페이지_피드탭");
				break;
			case toast:
				title = "즐거운 카카오뮤직 이용을 위한 TIP!";
				addPageView("Friend_친구추천페이지_토스트");
				break;
			default:
				addPageView("Friend_친구추천페이지");
				break;
		}
		titleTxt.setText(title);
		descriptionTxt.setText(description);
		actionBarCustomLayout.setTitle(title);
		actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override
			public void onBackPress() {
				getActivity().onBackPressed();
			}
		});
		// The action bar title starts hidden and only fades in once the header has mostly
		// collapsed.
		actionBarCustomLayout.getTitleView().setVisibility(View.GONE);
		appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// Ratio of how far the header has collapsed. With a 600 px collapsing toolbar and
				// a 150 px toolbar the range is 450. An offset of -360 then gives 0.8 and the
				// title fades in, while -300 gives about 0.67 and it fades out.
				int scrollRange = collapseToolbar.getHeight() - toolBar.getHeight();
				float scrollAlpha = (float) Math.abs(verticalOffset) / scrollRange;
				if (scrollAlpha >= 0.8f) {
					ViewAnimationHelper.fadeInAnimation(actionBarCustomLayout.getTitleView(), 400);
				} else if (scrollAlpha < 0.8f) {
					ViewAnimationHelper.fadeOutAnimation(actionBarCustomLayout.getTitleView(), 400);
				}
			}
		});
		adapter = new ItemAdapter(this);
		// Item clicks go to the fragment container request with the clicked target and its
		// options.
		recyclerContainer.setOnItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(int position, FragmentTarget fragmentTarget, Bundle options) {
				RecommendMusicroomListFragment.this.onRequestFragmentContainer(fragmentTarget, null, options);
			}
		});
		getRecyclerContainer().setAdapter(adapter);
		getRecyclerContainer().setOnLoadListener(this);
		loadData(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void loadData(final boolean refresh) {
		// A refresh may start while a load is still running. Any other call is dropped until
		// onSuccess or onError clears the flag.
		if (!refresh && loading) {
			return;
		}
		loading = true;

		ApiClient.API().getRecommendFriends(showScreen.name().toLowerCase()).enqueue(new ApiCallback<List<RecommendMusicRoomListItemDto>>(this) {
			@Override
			public void onSuccess(List<RecommendMusicRoomListItemDto> response) {
				loading = false;
				clearErrorView();
				// Only a refresh empties the adapter first. A non-refresh load appends to what is
				// already shown.
				if (refresh) {
					adapter.clear();
				}
				if (!response.isEmpty()) {
					clearEmptyView();
					for (RecommendMusicRoomListItemDto recommendMusicRoomListItemDto : response) {
						// Rooms with no BGM tracks or without any image URLs are skipped. A
						// non-empty response can therefore still leave the list empty and show the
						// empty view.
						if (recommendMusicRoomListItemDto.getBgmTrackCount() > 0 && recommendMusicRoomListItemDto.getImageUrlList() != null && !recommendMusicRoomListItemDto.getImageUrlList().isEmpty()) {
							recommendMusicRoomListItemDto.setRecommendWhere(showScreen);
							adapter.add(recommendMusicRoomListItemDto);
						}
					}
					if (containerOf(RecommendMusicroomListFragment.this).isEmpty()) {
						showEmptyView(adapter);
					}
				} else if (containerOf(RecommendMusicroomListFragment.this).isEmpty()) {
					showEmptyView(adapter);
				}
				// Paging is turned off after each successful load, since the request carries no
				// page position and the whole list comes in one response.
				setHasMore2(false);
			}

			@Override
			public void onError(ErrorMessage errorMessage) {
				loading = false;
				showErrorLayout(adapter, errorMessage);
			}
		});
	}

	@Override
	public void onLoadMore() {
		loadData(false);
	}

	@Override
	public void onRefresh() {
		loadData(true);
	}


	@Override
	public final String getEmptyMessage() {
		return "데이터가 없습니다.";
	}
}
