/*
 * Lets the user choose gift recipients from paged friend lists and passes them on to a message
 * screen or a payment check. The main list fills from up to three sources in a fixed order:
 * followees first, then the source for loadType 3, then the one for loadType 4. Title rows and an
 * empty-list marker go into the same adapter as the members. A second list shows keyword search
 * results. Both lists share one click listener and the selectedMembers map, which is keyed by
 * combined id and holds the chip views shown in the recipient strip; syncCheckedState keeps the
 * checks in both lists matched to that map. The paging fields are read and written by the API
 * callbacks, the scroll listener and loadNextPageIfNeeded.
 */
package com.kakao.music.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.event.ClosePaymentEvent;
import app.event.EmptyMarkerDeltaTwo;
import app.event.EventBusHolder;
import app.image.ImageLoader2;
import com.squareup.otto.Subscribe;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.CheckableRelativeLayout;
import com.kakao.music.common.layout.GiftProfileCircleLayout;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GiftTargetFragment extends BaseFragment {
	public static final String TAG = "GiftTargetFragment";

	@BindView(R.id.header_layout)
	ActionBarCustomLayout headerLayout;

	@BindView(R.id.edit_search)
	EditText editSearch;

	@BindView(R.id.search_list_layout)
	LinearLayout searchListLayout;

	@BindView(R.id.list_view)
	ListView listView;

	@BindView(R.id.search_list_view)
	ListView searchListView;

	@BindView(R.id.target_friend_layout)
	ViewGroup targetFriendLayout;

	@BindView(R.id.target_friend_scroll_view)
	View targetFriendScrollView;

	/**
	 * friendAdapter backs the main list and also holds the title rows; searchAdapter backs the
	 * search list and is emptied each time a new search starts or search mode ends.
	 */
	public GiftTargetAdapter friendAdapter;
	public GiftTargetAdapter searchAdapter;
	/**
	 * pageIndex is the page number for the current loadType. It is reset to 0 when the source
	 * changes and then incremented to 1 before the request is sent.
	 */
	public int pageIndex;
	public int searchPage = 1;

	public CommonTrack commonTrack;
	public boolean initialized;
	public boolean loading;
	public boolean endReached;
	/**
	 * loadType is the source currently being paged (1, 3 or 4). addGiftTargetTypeItem also
	 * compares against it so that a title row is never added twice in a row for the same source.
	 */
	public int loadType;
	public String searchKeyword;
	public boolean searchMode;
	public boolean searchHasMore;
	public boolean searchLoading;
	public boolean singleChoiceMode = false; //false:multi, true:single

	public ItemDto giftItem;
	/**
	 * Raw map from a member's combined id to the GiftProfileCircleLayout chip shown for that
	 * member. Callers cast entries to Map.Entry<String, GiftProfileCircleLayout>.
	 */
	public HashMap selectedMembers;

	/**
	 * Builds the track-gift variant: the tracks are stored under key.data, and onClickSave then
	 * takes the payment-check path.
	 */
	public static GiftTargetFragment newInstance(CommonTrack data, long voucherItemId) {
		GiftTargetFragment fragment = new GiftTargetFragment();
		Bundle args = new Bundle();
		args.putSerializable("key.data", data);
		args.putLong("key.voucherItemId", voucherItemId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Builds the item-gift variant with no tracks. commonTrack stays null, so onClickSave goes
	 * straight to GiftMessageFragment with this item.
	 */
	public static GiftTargetFragment newInstance(ItemDto itemDto, boolean isSingleMode) {
		GiftTargetFragment fragment = new GiftTargetFragment();
		Bundle args = new Bundle();
		args.putBoolean("key.singleChoiceMode", isSingleMode);
		args.putSerializable("key.fragment.request.productInfo", itemDto);
		fragment.setArguments(args);
		return fragment;
	}

	public void close() {
		FragmentNavigator.popBackStack(getFragmentManager());
	}

	@Override
	public final String getPageName() {
		return "";
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_gift_target;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Reads the arguments before the lists are set up, because singleChoiceMode decides the
		// choice mode of both lists below.
		if(getArguments() != null) {
			commonTrack = (CommonTrack)getArguments().getSerializable("key.data");
			getArguments().getLong("key.voucherItemId");
			singleChoiceMode = getArguments().getBoolean("key.singleChoiceMode");
			if (getArguments().containsKey("key.fragment.request.productInfo")) {
				ItemDto giftItem = (ItemDto)getArguments().getSerializable("key.fragment.request.productInfo");
				this.giftItem = giftItem;
			}
		}

		// selectedMembers is created fresh each time the view is created, so selections do not
		// survive a view rebuild.
		selectedMembers = new HashMap();
		searchMode = false;

		initialized = true;

		listView.setDividerHeight(0);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(scrollListener);
		// Both lists get the same choice mode, so a checked state set by syncCheckedState means
		// the same thing in either list.
		if (singleChoiceMode) {
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		} else {
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		}
		friendAdapter = new GiftTargetAdapter(getActivity());
		listView.setAdapter(friendAdapter);

		searchListView.setDividerHeight(0);
		searchListView.setOnItemClickListener(itemClickListener);
		searchListView.setOnScrollListener(scrollListener);
		if (singleChoiceMode) {
			searchListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		} else {
			searchListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		}
		searchAdapter = new GiftTargetAdapter(getActivity());
		searchListView.setAdapter(searchAdapter);

		editSearch.addTextChangedListener(textWatcher);
		editSearch.setOnEditorActionListener(editorActionListener);
		// On the back key's ACTION_UP while searching, this leaves search mode and consumes the
		// key instead of letting the screen go back.
		editSearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					if (searchMode) {
						setSearchMode(false);
						return true;
					}
				}
				return false;
			}
		});

		// 헤더영역 좌측 백버튼 이벤트 정의
		headerLayout.setTitle("선물할 친구 선택");
		headerLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override
			public void onBackPress() {
				CommonUtils.hideKeyboard(getActivity(), editSearch);
				getActivity().onBackPressed();
			}
		});
		// 헤더영역 우측 확인버튼 이벤트 정의
		headerLayout.addRightBtn("다음", new ActionBarCustomLayout.OnItemClickListener() {
			@Override
			public void onClick() {
				onClickSave();
			}
		});
		headerLayout.bringToFront();

		addPageView("Purchase_선물_선물할친구선택", false);

		// Registered here and unregistered in onDestroyView, so the close events are received only
		// while the view exists.
		EventBusHolder.getInstance().register(this);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The progress dialog shown here is hidden by the first followee response, whether it
		// succeeds or fails.
		ProgressDialogFragment.getInstance().show(getFragmentManager());
		pageIndex = 1;
		loadFolloweeList();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		EventBusHolder.getInstance().unregister(this);
	}

	@Override
	public boolean onBackFragment() {
		// While searching, back returns to the main list instead of leaving the fragment.
		if (searchMode) {
			setSearchMode(false);
			return true;
		} else {
			return super.onBackFragment();
		}
	}

	public void onClickHeaderBack(View view) {
		if (searchMode) {
			setSearchMode(false);
			return;
		}
		close();
	}

	public final TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			int length = s.length();

			// Clearing the field while searching drops back to the main list. The search icon is
			// shown only while the field is empty.
			if (length <= 0) {
				if (searchMode) {
					setSearchMode(false);
				}
			}

			if (length > 0) {
				editSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			} else {
				Drawable searchIconDrawable = ResourceUtils.getDrawable(R.drawable.list_search);
				editSearch.setCompoundDrawablesWithIntrinsicBounds(searchIconDrawable, null, null, null);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
	};

	/**
	 * 검색어 입력 완료 시 친구를 검색한다
	 */
	public final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean handled = false;
			// The search starts on the IME search action or on a hardware Enter key. event is null
			// for soft-keyboard actions, so it is checked before use.
			if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				Editable editable = editSearch.getText();
				if (editable != null) {
					String keyword = editable.toString();

					// Percent signs, slashes, plus signs and spaces are stripped only to test
					// whether a real character is left. For example, " + " becomes "" and is
					// rejected, while "a b" passes and is sent unchanged as "a b".
					String pattern = "%|/|\\+| ";

					if (keyword.replaceAll(pattern, "").length() >= 1) {
						editSearch.clearFocus();
						// A new search restarts at page 1 and drops the old results and checks.
						// Checks for selected members come back when getView redraws the rows.
						searchPage = 1;
						searchListView.clearChoices();
						searchAdapter.clear();
						searchFriends(GiftTargetFragment.this, keyword);
						handled = true;
					} else {
						editSearch.setText("");
						ToastUtils.showInCenter(getActivity(), "검색어를 입력해주세요");
						handled = true;
					}
				}
			}

			return handled;
		}
	};

	/**
	 * Used for both new searches and later pages; the scroll listener raises searchPage before
	 * calling it again with the same keyword. searchLoading stays true until SearchResultCallback,
	 * which receives a fresh result list and a Long id set for this request.
	 */
	public static void searchFriends(GiftTargetFragment fragment, String keyword) {
		fragment.searchKeyword = keyword;

		CommonUtils.hideKeyboard(fragment.getActivity(), fragment.editSearch);

		fragment.setSearchMode(true);

		fragment.searchLoading = true;

		// The footer is removed first so that repeated page requests never stack two loading
		// footers.
		fragment.removeLoadingFooter(fragment.searchListView);
		fragment.addLoadingFooter(fragment.searchListView);

		final ArrayList<MemberSimpleDto.FollowerMember> arrayList = new ArrayList<>();
		final HashSet<Long> itemHash = new HashSet<>();

		// The search request passes 0 as the size and the current searchPage, instead of the fixed
		// 20 used for the main list.
		ApiClient.API().followeeList("UPDATE", 0L, fragment.searchPage, "S|N", keyword, fragment.getTrackIdParam()).enqueue(new SearchResultCallback(fragment, arrayList, itemHash));
	}

	/**
	 * Returns a track id only when the gift holds exactly one track. For example, one track with
	 * id 42 gives "42", while two tracks or no tracks give "".
	 */
	public final String getTrackIdParam() {
		String trackIdParam = "";
		if(this.commonTrack != null) {
			if(!this.commonTrack.getCommonTrackDtoList().isEmpty()
					&& this.commonTrack.getCommonTrackDtoList().size() < 2) {
				for (CommonTrackDto commonTrackDto : this.commonTrack.getCommonTrackDtoList()) {
					if (commonTrackDto != null && commonTrackDto.getTrack() != null) {
						trackIdParam = String.valueOf(commonTrackDto.getTrack().getTrackId());
						break;
					}
				}
			}
		}
		return trackIdParam;
	}

	/**
	 * Loads one followee page of 20 at pageIndex. It adds the followee title row first, unless
	 * loadType is already 1.
	 */
	public final void loadFolloweeList() {
		listView.setVisibility(View.VISIBLE);

		addGiftTargetTypeItem(1);

		addLoadingFooter(listView != null ? listView : searchListView);

		ApiClient.API().followeeList("UPDATE", 20L, pageIndex, "S|N", null, getTrackIdParam()).enqueue(new ApiCallback<List<MemberSimpleDto.FollowerMember>>() {
			@Override
			public void onSuccess(final List<MemberSimpleDto.FollowerMember> responses) {
				ProgressDialogFragment.getInstance().hide();

				removeLoadingFooter(listView != null ? listView : searchListView);

				// A non-empty page is appended. If the adapter still has fewer than 20 rows (title
				// rows included), the next page is requested at once, so that a short first page
				// still fills the screen.
				if((responses != null) && !responses.isEmpty()) {
					ArrayAdapterUtils.addAll(friendAdapter, responses);
					friendAdapter.notifyDataSetChanged();

					endReached = false;
					loading = false;

					if(friendAdapter.getCount() < 20) {
						loadNextPageIfNeeded(GiftTargetFragment.this);
					}
				} else {
					// An empty first page adds the empty-list marker row. Setting endReached then
					// makes loadNextPageIfNeeded switch to source 3 from page 1.
					if(pageIndex == 1) {
						addGiftTargetTypeItem(5);
					}

					endReached = true;
					loading = false;
					loadNextPageIfNeeded(GiftTargetFragment.this);
				}
			}

			@Override
			public void onError(ErrorMessage errorMessage) {
				ProgressDialogFragment.getInstance().hide();

				removeLoadingFooter(listView != null ? listView : searchListView);

				// On error the followee source is marked ended and loading is cleared. The chain
				// does not move on by itself; the next scroll does that through the scroll
				// listener.
				endReached = true;
				loading = false;
			}
		});
	}

	/**
	 * Sends the request for one page of the given source. Callers must set loading and advance
	 * pageIndex first; the source 3 and 4 responses are handled by FollowerListCallback and
	 * FollowerPageCallback.
	 */
	public final void loadPageByType(int loadType) {
		if(1 == loadType) { // 일반회원
			loadFolloweeList();
		} else if(3 == loadType) { // 카카오친구
			addGiftTargetTypeItem(3);

			addLoadingFooter(listView != null ? listView : searchListView);
			ApiClient.API().kakaoFriendWOfolloweeList(20L, pageIndex, getTrackIdParam())
					.enqueue(new FollowerListCallback(this));

		} else if(4 == loadType) { // 카카오스토리친구
			// Source 4 gets no title row, and loadType is set directly because
			// addGiftTargetTypeItem is skipped.
			this.loadType = 4;

			addLoadingFooter(listView != null ? listView : searchListView);
			ApiClient.API().kakaoStoryFriendList(20L, pageIndex).enqueue(new FollowerPageCallback(this));
		}
	}

	/**
	 * 멤버리스트에 타이틀타입 아이템 추가한다.
	 */
	public final void addGiftTargetTypeItem(int giftTargetType) {
		// A title row is a FollowerMember whose giftTargetType is above 0. Type 5, the empty
		// marker, does not change loadType, so paging stays on the current source.
		if(loadType != giftTargetType) {
			MemberSimpleDto.FollowerMember kakaoFollowerMember = new MemberSimpleDto.FollowerMember();
			kakaoFollowerMember.setGiftTargetType(giftTargetType);
			friendAdapter.add(kakaoFollowerMember);
			friendAdapter.notifyDataSetChanged();

			if (5 != giftTargetType) {
				loadType = giftTargetType;
			}
		}
	}

	/**
	 * The field is set before the views change. That way, clearing the text below runs the text
	 * watcher with searchMode already false and does not call back into this method.
	 */
	public final void setSearchMode(boolean searchMode) {
		this.searchMode = searchMode;
		if (searchMode) {
			// Entering search mode hides the main list and moves focus from the search field to
			// the fragment's root view. Leaving it resets the search text, results, checks and
			// searchPage.
			searchListLayout.removeAllViews();
			listView.setVisibility(View.GONE);
			searchListView.setVisibility(View.VISIBLE);
			searchListLayout.setVisibility(View.VISIBLE);
			editSearch.clearFocus();
			getView().requestFocus();
			return;
		}
		searchListView.clearChoices();
		editSearch.setText("");
		searchAdapter.clear();
		searchPage = 1;
		listView.setVisibility(View.VISIBLE);
		searchListView.setVisibility(View.GONE);
		searchListLayout.setVisibility(View.GONE);
	}

	public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// checked is the row's state after the list has toggled it. The same state is written
			// back to the list that matches the current mode.
			if(view instanceof CheckableRelativeLayout) {
				MemberSimpleDto.FollowerMember followerMember;
				boolean checked = ((CheckableRelativeLayout)view).isChecked();
				if(searchMode) {
					searchListView.setItemChecked(position, checked);
					followerMember = searchAdapter.getItem(position);
				} else {
					listView.setItemChecked(position, checked);
					followerMember = friendAdapter.getItem(position);
				}

				// Title rows cannot be selected. The tapped row is unchecked, and every row whose
				// combined id is in selectedMembers is checked again, because in single-choice
				// mode the tap would have cleared the real selection.
				if(followerMember.getGiftTargetType() > 0) {
					// 안내 항목은 선택하지 않는다
					ListView targetList = searchMode ? searchListView : listView;
					GiftTargetAdapter targetAdapter = searchMode ? searchAdapter : friendAdapter;
					targetList.setItemChecked(position, false);
					for (int i = 0; i < targetAdapter.getCount(); i++) {
						if (selectedMembers.containsKey(targetAdapter.getItem(i).getCombindId())) {
							targetList.setItemChecked(i, true);
						}
					}
					return;
				}

				// A newly checked member gets a chip with the member's image, name, id and data.
				// Tapping the chip later removes that recipient.
				if (checked) {
					final GiftProfileCircleLayout profileCircleLayout = new GiftProfileCircleLayout(getContext());

					String picUrl = TextFormatUtils.getCdnImageUrl(followerMember.getImageUrl(), "C150x150");

					ImageLoader2.requestUrlWithImageView(picUrl, profileCircleLayout.getProfileImageView(), R.drawable.common_noprofile);
					profileCircleLayout.getNickName().setText(followerMember.getNickName());
					profileCircleLayout.setCombindId(followerMember.getCombindId());
					profileCircleLayout.setFollowerMember(followerMember);

					profileCircleLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							GiftProfileCircleLayout layout = (GiftProfileCircleLayout)view;
							targetFriendLayout.removeView(layout); // 스크롤에서 선택된 선물대상 수신자 삭제

							// The chip's key is found by searching for its value. The loop stops
							// right after the remove, since continuing to iterate a HashMap after
							// removing from it would throw a ConcurrentModificationException.
							for(Object map : selectedMembers.entrySet()) {
								Map.Entry<String, GiftProfileCircleLayout> mapEntry;
								mapEntry = (Map.Entry<String, GiftProfileCircleLayout>)map;
								if(mapEntry.getValue().equals(layout)) {
									selectedMembers.remove(mapEntry.getKey());
									syncCheckedState(GiftTargetFragment.this, mapEntry.getKey(), false);
									break;
								}
							}
						}
					});
					// Single-choice mode keeps at most one entry. If the tapped member is already
					// in the map, the selection is cleared and left empty; otherwise the map is
					// cleared and holds only this member.
					if (singleChoiceMode) {
						targetFriendLayout.removeAllViews();
						if (selectedMembers.containsKey(followerMember.getCombindId())) {
							// 이미 선택된 아이템이 있을 경우 스크롤에서 삭제하고 선택되었던 아이템만 checkbox 삭제한다.
							targetFriendLayout.removeView((View)selectedMembers.get(followerMember.getCombindId()));
							selectedMembers.clear();
							syncCheckedState(GiftTargetFragment.this, followerMember.getCombindId(), false);
						} else { // 선택된 아이템이 없을 경우 스크롤에 추가한다.
							targetFriendLayout.addView(profileCircleLayout); // 스크롤에서 선물대상 수신자 선택
							selectedMembers.clear();
							selectedMembers.put(followerMember.getCombindId(), profileCircleLayout);
							syncCheckedState(GiftTargetFragment.this, followerMember.getCombindId(), true);
						}
					} else {
						targetFriendLayout.addView(profileCircleLayout); // 스크롤에서 선물대상 수신자 선택
						selectedMembers.put(followerMember.getCombindId(), profileCircleLayout);
						syncCheckedState(GiftTargetFragment.this, followerMember.getCombindId(), true);
					}
				}else{
					// Unchecking removes the member's chip and map entry, then clears the check in
					// both lists.
					targetFriendLayout.removeView((View)selectedMembers.get(followerMember.getCombindId())); // 스크롤에서 선택된 선물대상 수신자 삭제
					selectedMembers.remove(followerMember.getCombindId());
					syncCheckedState(GiftTargetFragment.this, followerMember.getCombindId(), false);
				}
			}
		}
	};

	/**
	 * Sets the checked state of every row with this combined id in both lists, since the same
	 * member can appear in the main list and the search results. The strip animation is then
	 * chosen by whether any selection is left.
	 */
	public static void syncCheckedState(GiftTargetFragment fragment, String combindId, boolean checked) {
		int count = fragment.friendAdapter.getCount();
		for(int i = 0; i < count; i++) {
			MemberSimpleDto.FollowerMember memberDto = fragment.friendAdapter.getItem(i);
			if(combindId.equals(memberDto.getCombindId())) {
				fragment.listView.setItemChecked(fragment.friendAdapter.getPosition(memberDto), checked);
			}
		}

		count = fragment.searchAdapter.getCount();
		for(int i = 0; i < count; i++) {
			MemberSimpleDto.FollowerMember memberDto = fragment.searchAdapter.getItem(i);
			if(combindId.equals(memberDto.getCombindId())) {
				fragment.searchListView.setItemChecked(fragment.searchAdapter.getPosition(memberDto), checked);
			}
		}

		if (fragment.selectedMembers.isEmpty()) {
			ViewAnimationHelper.slideUpFromBottomAnimation(fragment.getActivity(), fragment.targetFriendScrollView, 200);
		} else {
			ViewAnimationHelper.slideDownFromTopAnimation(fragment.getActivity(), fragment.targetFriendScrollView, 200);
		}
	}

	/**
	 * When the current source has ended, moves 1 to 3 or 3 to 4 and resets pageIndex to 0, so the
	 * increment below asks for page 1. An ended source 4 stays ended, and nothing more is
	 * requested.
	 */
	public static void loadNextPageIfNeeded(GiftTargetFragment fragment) {
		// 현재 목록이 끝났으면 다음 종류의 친구 목록으로 넘어간다
		int nextloadType = fragment.loadType;
		if(fragment.endReached) {
			if(1 == nextloadType) {
				fragment.endReached = false;
				fragment.pageIndex = 0;
				nextloadType = 3;
			} else if(3 == nextloadType) {
				fragment.endReached = false;
				fragment.pageIndex = 0;
				nextloadType = 4;
			}
		}

		// The loading flag guards against a second request while one is in flight; responses and
		// errors clear it.
		if(!fragment.endReached && !fragment.loading) {
			fragment.loading = true;
			fragment.pageIndex++;
			fragment.loadPageByType(nextloadType);
		}
	}

	public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Both lists share this listener, so the view id tells which paging state applies.
			if(view.getId() == R.id.search_list_view) {
				if(searchHasMore && !searchLoading) {
					// A page is requested only when the list is longer than one screen and its
					// last row is visible. For example, with 25 rows, 10 visible and the first
					// visible at 15, 15 + 10 = 25 >= 25, so the next page loads.
					if (totalItemCount > visibleItemCount && totalItemCount <= firstVisibleItem + visibleItemCount) {
						searchPage++;
						searchFriends(GiftTargetFragment.this, searchKeyword);
					}
				}
			} else {
				// next page request
				int nextloadType = loadType;
				// Same switch between sources as in loadNextPageIfNeeded. Here it is applied
				// before the check that the last row is visible.
				if(endReached) {
					if(1 == loadType) {
						endReached = false;
						pageIndex = 0;
						nextloadType = 3;
					} else {
						if(3 == loadType) {
							endReached = false;
							pageIndex = 0;
							nextloadType = 4;
						}
					}
				}

				if(!endReached && !loading) {
					if (totalItemCount > visibleItemCount && totalItemCount <= firstVisibleItem + visibleItemCount) {
						loading = true;
						pageIndex++;

						loadPageByType(nextloadType);
					}
				}
			}
		}
	};

	/**
	 * Either bus event closes this screen by popping the back stack.
	 */
	@Subscribe
	public void onCloseAllGiftModeFragment(EmptyMarkerDeltaTwo emptyMarkerDeltaTwo) {
		close();
	}

	@Subscribe
	public void onClosePaymentFragment(ClosePaymentEvent event) {
		close();
	}

	public void onClickSave() {
		// At least one recipient is required. The members are read from the chips' stored data,
		// not from the adapters, so recipients found through a search that is no longer shown are
		// still included.
		if(selectedMembers.isEmpty()) {
			ToastUtils.showInBottom(getActivity(), "선물할 친구를 선택해 주세요.");
			return;
		}
		ArrayList<MemberSimpleDto> memberDtoList = new ArrayList<>();
		for(Object map : selectedMembers.entrySet()) {
			Map.Entry<String, GiftProfileCircleLayout> mapEntry;
			mapEntry = (Map.Entry<String, GiftProfileCircleLayout>)map;
			memberDtoList.add(mapEntry.getValue().getFollowerMember());
		}
		MemberSimple memberSimple = new MemberSimple();
		memberSimple.setMemberSimpleDtoList(memberDtoList);
		// With no tracks this is an item gift and goes on to the message screen. Otherwise at
		// least one track is required before payment.
		if (commonTrack == null) {
			FragmentNavigator.pushFragment(getFragmentManager(), R.id.fragment_full_container,
					GiftMessageFragment.newInstance(memberSimple, giftItem), "GiftMessageFragment", false);
			return;
		}
		if(commonTrack.getCommonTrackDtoList() == null || commonTrack.getCommonTrackDtoList().isEmpty()) {
			ToastUtils.showInBottom(getActivity(), "선물할 곡을 선택해 주세요.");
			return;
		}

		// Each track's target count is set to the number of recipients. For example, with three
		// friends chosen, every track gets 3.
		for (CommonTrackDto commonTrackDto : commonTrack.getCommonTrackDtoList()) {
			commonTrackDto.setTargetCount(selectedMembers.size());
		}
		ProgressDialogFragment.getInstance().show(getFragmentManager());
		CommonUtils.paymentValidity(getActivity(), commonTrack, memberSimple);
	}

	/**
	 * Rows with giftTargetType 0 or below are members; rows above 0 are the title rows and the
	 * empty marker from addGiftTargetTypeItem.
	 */
	public class GiftTargetAdapter extends ArrayAdapter<MemberSimpleDto.FollowerMember> {

		public GiftTargetAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public long getItemId(int position) {
			return super.getItemId(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their ViewHolder in the view tag, so the inflating and lookups
			// happen only once per row view.
			if(convertView == null) {
				LayoutInflater inflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_gift_target, parent, false);

				ViewHolder viewHolder = new ViewHolder();
				viewHolder.nameText = (TextView)convertView.findViewById(R.id.txt_name);
				viewHolder.profileLayout = (ProfileCircleLayout)convertView.findViewById(R.id.layout_circle_profile);
				// 일반 멤버
				viewHolder.memberLayout = convertView.findViewById(R.id.member_layout);
				viewHolder.guideLayout = convertView.findViewById(R.id.guide_layout);
				viewHolder.emptyLayout = convertView.findViewById(R.id.empty_layout);

				//line divider
				viewHolder.guideDivider = convertView.findViewById(R.id.guide_divider);
				// help text
				viewHolder.guideText = (TextView)convertView.findViewById(R.id.guide_text);
				//텍스트 메시지
				viewHolder.descriptionText = (TextView)convertView.findViewById(R.id.txt_description);


				convertView.setTag(viewHolder);
			}

			ViewHolder holder = (ViewHolder)convertView.getTag();
			MemberSimpleDto.FollowerMember memberDto = getItem(position);
			// The description is hidden first because a recycled row may still show the previous
			// member's text. It is shown again only when this member has one.
			holder.descriptionText.setVisibility(View.GONE);
			if(memberDto.getGiftTargetType() <= 0) {
				holder.memberLayout.setVisibility(View.VISIBLE);
				holder.guideLayout.setVisibility(View.GONE);
				holder.guideDivider.setVisibility(View.GONE);
				holder.emptyLayout.setVisibility(View.GONE);

				holder.nameText.setText(memberDto.getNickName());
				holder.profileLayout.clearNewBadge();

				String picUrl = TextFormatUtils.getCdnImageUrl(memberDto.getImageUrl(), "C150x150");
				ImageLoader2.requestUrlWithImageView(picUrl, holder.profileLayout.getProfileImageView(), R.drawable.common_noprofile);

				if( !TextUtils.isEmpty(memberDto.getDescription()) ) {
					holder.descriptionText.setText(memberDto.getDescription());
					holder.descriptionText.setVisibility(View.VISIBLE);
				} else {
					holder.descriptionText.setText("");
				}
			} else {

				String guideText = getGuideText(memberDto.getGiftTargetType());

				if( !TextUtils.isEmpty(guideText)) {
					// Type 5 shows the empty-list layout. Types 1 and 3 show the guide layout with
					// their title text.
					if (5 == memberDto.getGiftTargetType()) {
						holder.memberLayout.setVisibility(View.GONE);
						holder.guideLayout.setVisibility(View.GONE);
						holder.guideDivider.setVisibility(View.VISIBLE);
						holder.emptyLayout.setVisibility(View.VISIBLE);
					} else {
						holder.memberLayout.setVisibility(View.GONE);
						holder.emptyLayout.setVisibility(View.GONE);
						holder.guideLayout.setVisibility(View.VISIBLE);
						holder.guideDivider.setVisibility(View.VISIBLE);
						holder.guideText.setText(getGuideText(memberDto.getGiftTargetType()));
					}
				}
			}

			// Rows are checked again from selectedMembers on every bind. The list's header count
			// is added because setItemChecked takes list positions, while position here is an
			// adapter position.
			if (selectedMembers.containsKey(memberDto.getCombindId())) {
				if(searchMode) {
					searchListView.setItemChecked(position + searchListView.getHeaderViewsCount(), true);
				}else{
					listView.setItemChecked(position + listView.getHeaderViewsCount(), true);
				}
			}

			return convertView;
		}

		/**
		 * Maps a title type to its label. Any other type, including 4, gives "", and getView then
		 * leaves that row's layouts as they are.
		 */
		private String getGuideText(int giftTargetType) {
			String guideText = "";
			if( 1 == giftTargetType ) {
				guideText = "뮤직룸 친구";
			} else if( 3 == giftTargetType ) {
				guideText = "카카오 친구";
			} else if( 5 == giftTargetType) {
				guideText = "선물할 친구가 없습니다.";
			}

			return guideText;
		}
	}

	/**
	 * Holds the views of one row so that getView can rebind a recycled row without looking them up
	 * again.
	 */
	public class ViewHolder {
		public TextView nameText;
		public ProfileCircleLayout profileLayout;

		// 일반회원
		public View memberLayout;
		// 메시지 표시 view
		public View guideLayout;
		// 빈 친구 리스트
		public View guideDivider;
		public View emptyLayout;
		// 텍스트 메시지 표시
		public TextView guideText;
		//텍스트 메시지
		public TextView descriptionText;
	}
}
