/*
 * Shows the members who liked an album, artist, playlist, track or room album, one page at a time,
 * in a recycler list. onCreate picks the request URL, target type name and id key from the first
 * nonzero id argument and reads the starting like count. onActivityCreated then sets the title,
 * wires item clicks and the load listener, and requests the first page. loadData is the single
 * path for requests: it skips while isLoading is set and increments page before each call, and
 * both onRefresh and onLoadMore go through it.
 */
package com.kakao.music.home;

import android.os.Bundle;

import butterknife.BindView;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiClient;

import adapter2.ItemAdapter;
import app.image.ApiUrls;
import app.navigation.FragmentTarget;

public class DetailLikeMemberListFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

	public static final String TAG = "DetailLikeMemberListFragment";

	@BindView(R.id.layout_header_actionbar)
	ActionBarCustomLayout actionBarCustomLayout;

	/**
	 * Shown in the title after the like label; it starts from the count argument and drops by one
	 * for each member removed here.
	 */
	public long likeCount = 0;
	/**
	 * Last requested page; loadData increments it first, so 0 means the next request is page 1.
	 */
	public int page = 0;
	public String requestUrl;
	public String targetTypeName = "";
	public String targetIdKey = "";
	public long targetId;

	/**
	 * Stops loadData from starting overlapping requests; this class only ever sets it to true.
	 */
	public boolean isLoading = false;

	public ItemAdapter adapter;

	public static RecyclerContainer recyclerContainerOf(DetailLikeMemberListFragment fragment) {
		return fragment.recyclerContainer;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_bgm_like_member_list;
	}

	@Override
	public final String getPageName() {
		return "";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		actionBarCustomLayout.setTitle("좋아요 " + likeCount);

		actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override
			public void onBackPress() {
				getActivity().onBackPressed();
			}
		});

		adapter = new ItemAdapter(this);
		recyclerContainer.setOnItemClickListener(new ItemClickListener() {

			@Override
			public void onItemClick(int position, FragmentTarget key, Bundle args) {
				switch (key) {
					// Removal is applied locally without a new request, and the title is rebuilt
					// from the decremented count.
					case DELETE_LIKE_LIST_MEMBER://좋아요 취소
						adapter.remove(position);
						likeCount--;
						actionBarCustomLayout.setTitle("좋아요 " + likeCount);
						// With more pages on the server the container loads again; otherwise the
						// empty view depends on whether any rows remain.
						if (getRecyclerContainer().isHasMore())
							getRecyclerContainer().loadByScroll(0);
						else if (getRecyclerContainer().isEmpty())
							showEmptyView(adapter);
						else
							clearEmptyView();
						break;
					default:
						// Every other key is passed on to onRequestFragmentContainer with the
						// item's arguments.
						onRequestFragmentContainer(key, null, args);
						break;
				}
			}
		});

		getRecyclerContainer().setAdapter(adapter);
		getRecyclerContainer().setOnLoadListener(this);

		loadData(false);
	}

	/**
	 * 다음 좋아요 멤버 리스트 로드
	 * isInitLoad true일경우 새로고침 동작
	 */
	@Override
	public final void loadData(boolean isInitLoad) {
		if (isLoading)
			return;
		isLoading = true;
		// The callback gets this fragment and isInitLoad, so it can tell a refresh from an
		// appended page.
		ApiClient.API().loadLikeMember(requestUrl, ++page).enqueue(new DetailLikeMemberCallback(this, this, isInitLoad));
	}

	@Override
	public final int getEmptyImageResId() {
		return R.drawable.common_null;
	}

	@Override
	public final String getEmptyMessage() {
		return "좋아요한 친구가 없습니다.";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The checks run in this fixed order and stop at the first nonzero id; with none,
			// requestUrl stays null and the type name and id key stay empty.
			if (getArguments().getLong("key.fragment.request.albumId") != 0) {
				addPageView("Store_앨범좋아요");
				targetId = getArguments().getLong("key.fragment.request.albumId");
				requestUrl = String.format(ApiUrls.API_ALBUM_LIKE_MEMBER, targetId);
				targetTypeName = "앨범";
				targetIdKey = "albumId";
			} else if (getArguments().getLong("key.fragment.request.artistId") != 0) {
				addPageView("Store_아티스트좋아요");
				targetId = getArguments().getLong("key.fragment.request.artistId");
				requestUrl = String.format(ApiUrls.API_ARTIST_LIKE_MEMBER, targetId);
				targetTypeName = "아티스트";
				targetIdKey = "artistId";
			} else if (getArguments().getLong("key.fragment.request.playlistId") != 0) {
				addPageView("Store_플레이리스트좋아요");
				targetId = getArguments().getLong("key.fragment.request.playlistId");
				requestUrl = String.format(ApiUrls.API_PLAY_LIST_LIKE_MEMBER, targetId);
				targetTypeName = "플레이리스트";
				targetIdKey = "plId";
			} else if (getArguments().getLong("key.fragment.request.trackId") != 0) {
				addPageView("Store_곡좋아요");
				targetId = getArguments().getLong("key.fragment.request.trackId");
				requestUrl = String.format(ApiUrls.API_TRACK_LIKE_MEMBER, targetId);
				targetTypeName = "곡";
				targetIdKey = "trackId";
			} else if (getArguments().getLong("key.fragment.request.mraId") != 0) {//MraId
				addPageView("Room_앨범상세좋아요");
				targetId = getArguments().getLong("key.fragment.request.mraId");
				requestUrl = String.format(ApiUrls.API_MUSICROOM_ALBUM_DETAIL_LIKE_MEMBERS, targetId);
				targetTypeName = "뮤직룸앨범";
				targetIdKey = "mraId";
			}

			// The count is read whichever branch matched, defaulting to 0 when the argument is
			// absent.
			likeCount = getArguments().getLong("key.count");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// page is left as is while a load is in flight, so that load's rows stay in sequence.
		if (isLoading)
			return;
		// Resetting to 0 makes loadData's pre-increment ask for page 1 again, with isInitLoad
		// true.
		page = 0;
		loadData(true);
	}

	@Override
	public void onLoadMore() {
		// Continues from the last page: after pages 1 and 2 have been requested, the next request
		// is page 3.
		loadData(false);
	}
}
