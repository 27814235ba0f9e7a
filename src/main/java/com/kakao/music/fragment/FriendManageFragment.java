/*
 * Shows friends in two tabs, favorites (tabType 0) and all friends (tabType 1). Rows are read as
 * cursors from KakaoDb in the order held by sortType and fed to a FriendManagerListAdapter.
 * reloadList shows the tab's cursor; when that cursor is empty, it calls loadFriends to update
 * friend data through the base class and swaps in the new cursor once the update succeeds. Text in
 * the search box routes queries through filterList instead. Favorite toggles reported by the
 * adapter go through setFavorite, then the local database, then back to the list via handler2.
 * onActivityCreated must set kakaoDb and adapter before any reload or filter runs.
 */
package com.kakao.music.fragment;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.FriendManagerListAdapter;
import com.kakao.music.api.KakaoDb;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.fragment.base.BaseFunctionFragment;
import com.kakao.music.fragment.base.IDelayCommand;
import com.kakao.music.task.base.BaseAsyncTask;
import com.tortara.android.framework.view.layout.PullToRefreshLayout;
import com.tortara.android.framework.view.listview.NeoListView;
import com.tortara.android.framework.view.listview.SectionIndexableListView;
import com.tortara.android.framework.view.pulltorefresh.listeners.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendManageFragment extends BaseActionBarListFragment implements android.view.View.OnClickListener {

	/**
	 * Set in onActivityCreated; reloadList, filterList and the update callbacks all read it, so
	 * none of them may run before that.
	 */
	KakaoDb kakaoDb;

	EditText mEditSearch;

	TextView mFavoriteFriend;

	LinearLayout mBtnInvite;

	TextView mActionBarSubTitle;

	TextView mActionBarTitle;

	ImageView mBtnSearchRemover;

	PullToRefreshLayout mPullToRefreshLayout;

	TextView mTotalCnt;

	TextView mFriend;

	/**
	 * Created once in onActivityCreated and reused; every reload, search or update result hands it
	 * a new cursor through changeCursor.
	 */
	FriendManagerListAdapter adapter;

	/**
	 * Built lazily on the first tap of the sort label and reused for every later tap.
	 */
	PopupMenu popupMenu;

	// 0: 즐겨찾기, 1: 전체 친구
	public int tabType = 0;

	/**
	 * ALL pairs with the orderby_adddate label, ALL_NICKNAME with orderby_name and TOTAL_TRACK
	 * with orderby_track; only ALL_NICKNAME turns on fast scroll with section indexing in
	 * swapCursor.
	 */
	public KakaoDb.FRIENDTYPE sortType = KakaoDb.FRIENDTYPE.ALL;

	/**
	 * The tab index goes into the "type" argument, which onCreate reads into tabType; with no
	 * "sort" argument, findViews leaves sortType at ALL.
	 */
	public static FriendManageFragment newInstanceWithType(int tabType) {
		FriendManageFragment friendFragment = new FriendManageFragment();
		Bundle args = new Bundle();
		args.putInt("type", tabType);
		friendFragment.setArguments(args);
		return friendFragment;
	}

	/**
	 * findViews maps sort 1 to ALL, 2 to TOTAL_TRACK and any other value to ALL_NICKNAME; for
	 * example, newInstanceWithSort(1, 3) opens the friends tab sorted by name.
	 */
	public static FriendManageFragment newInstanceWithSort(int tabType, int sortType) {
		FriendManageFragment friendFragment = new FriendManageFragment();
		Bundle args = new Bundle();
		args.putInt("type", tabType);
		args.putInt("sort", sortType);
		friendFragment.setArguments(args);
		return friendFragment;
	}


	/**
	 * Always returns the section list view, so the layout's list must be a
	 * SectionIndexableListView or the cast in getSectionListView throws ClassCastException.
	 */
	@Override
	public NeoListView getListView() {
		return getSectionListView();
	}

	public SectionIndexableListView getSectionListView() {
		return (SectionIndexableListView) super.getListView();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_friend_manager;
	}

	@Override
	protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
		return BaseActionBarFragment.DEF_ACTIONBAR.SPINNER;
	}

	/**
	 * A tap on the sort label opens the order popup; picking an item sets sortType and the
	 * subtitle, then reloads the current tab in the new order.
	 */
	@Override
	protected void setupActionBar(View anchorView, View.OnClickListener onClickListener) {
		anchorView.findViewById(R.id.label_actionbar_all_sort).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (popupMenu == null) {
					popupMenu = new PopupMenu(getActivity(), v);
					MenuInflater inflater = popupMenu.getMenuInflater();
					inflater.inflate(R.menu.actionbar_orderby, popupMenu.getMenu());
					popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {
							// Starts from the add-date label, so an item id outside the three
							// cases sets that label while leaving sortType unchanged.
							String newOrderby = getResourceString(R.string.orderby_adddate);
							switch (item.getItemId()) {
								case R.id.orderby_regis:
									// Each choice logs an event through sendGaEvent before the
									// order changes; the middle value depends on whether the
									// favorites tab is showing.
									sendGaEvent("\uba54\uc778", tabType == 0 ? "\uc990\ucc3e\ubba4\uc9c1\ub8f8"
											: "\uce5c\uad6c\ubba4\uc9c1\ub8f8", "\uc5c5\ub370\uc774\ud2b8");
									newOrderby = getResourceString(R.string.orderby_adddate);
									sortType = KakaoDb.FRIENDTYPE.ALL;
									break;
								case R.id.orderby_name:
									sendGaEvent("\uba54\uc778", tabType == 0 ? "\uc990\ucc3e\ubba4\uc9c1\ub8f8"
											: "\uce5c\uad6c\ubba4\uc9c1\ub8f8", "\uc774\ub984\uc21c");
									newOrderby = getResourceString(R.string.orderby_name);
									sortType = KakaoDb.FRIENDTYPE.ALL_NICKNAME;
									break;
								case R.id.orderby_track:
									sendGaEvent("\uba54\uc778", tabType == 0 ? "\uc990\ucc3e\ubba4\uc9c1\ub8f8"
											: "\uce5c\uad6c\ubba4\uc9c1\ub8f8", "\ud2b8\ub799");
									newOrderby = getResourceString(R.string.orderby_track);
									sortType = KakaoDb.FRIENDTYPE.TOTAL_TRACK;
									break;
							}
							mActionBarSubTitle.setText(newOrderby);
							reloadList(tabType);
							// Reports the click as not handled; the reload has already been done
							// by this point.
							return false;
						}
					});
				}
				popupMenu.show();
			}
		});

	}



	@Override
	protected void onActionBarClick(View v) {
		super.onActionBarClick(v);
		switch (v.getId()) {
			case R.id.actionbar_home_btn:
				getActivity().onBackPressed();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate. A missing "type" value falls back to 0, the favorites tab,
		// but getArguments itself must not be null, so the fragment should be built by one of the
		// two factories.
		tabType = getArguments().getInt("type", 0);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews(View contentView) {
		super.findViews(contentView);

		// Applies a sort only when one was passed; otherwise the subtitle stays empty until
		// onActivityCreated fills in the add-date label.
		if (getArguments().containsKey("sort")) {
			int sort = getArguments().getInt("sort", 1);

			String newOrderby = getResourceString(R.string.orderby_adddate);
			if (1 == sort) {
				newOrderby = getResourceString(R.string.orderby_adddate);
				sortType = KakaoDb.FRIENDTYPE.ALL;
			} else if (2 == sort) {
				newOrderby = getResourceString(R.string.orderby_track);
				sortType = KakaoDb.FRIENDTYPE.TOTAL_TRACK;
			} else {
				newOrderby = getResourceString(R.string.orderby_name);
				sortType = KakaoDb.FRIENDTYPE.ALL_NICKNAME;
			}

			mActionBarSubTitle.setText(newOrderby);
		}

		// Styles the chosen tab as selected and the other as unselected; only the friends tab
		// makes the invite button visible here, and otherwise it keeps the visibility it already
		// has.
		if (tabType == 0) {
			mFavoriteFriend.setTextAppearance(getAppContext(), R.style.select_tab_text);
			mFavoriteFriend.setBackgroundResource(R.drawable.select_custom_tab_bg);
			mFriend.setTextAppearance(getAppContext(), R.style.unselect_tab_text);
			mFriend.setBackgroundResource(R.drawable.unselect_custom_tab_bg);
		} else {
			mFriend.setTextAppearance(getAppContext(), R.style.select_tab_text);
			mFriend.setBackgroundResource(R.drawable.select_custom_tab_bg);
			mFavoriteFriend.setTextAppearance(getAppContext(), R.style.unselect_tab_text);
			mFavoriteFriend.setBackgroundResource(R.drawable.unselect_custom_tab_bg);
			mBtnInvite.setVisibility(View.VISIBLE);
		}

		// A pull gesture always goes to loadFriends for the current tab, even when its list
		// already has rows.
		initPullToRefresh(mPullToRefreshLayout,new OnRefreshListener() {
			@Override
			public void onRefreshStarted(View view) {
				loadFriends();
			}
		},R.layout.inc_loading);

		mBtnSearchRemover.setVisibility(View.GONE);

		mEditSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String filterText = mEditSearch.getText().toString();

				// The database search binds the text as an argument, so quotes are passed as typed.
				adapter.setFilterText(filterText);

				// The remover button shows only while the box holds text.
				if (filterText.length() > 0) {
					mBtnSearchRemover.setVisibility(View.VISIBLE);
				} else if (filterText.length() == 0) {
					mBtnSearchRemover.setVisibility(View.GONE);
				}

				// Empty text clears searchKeyword and reloads the whole tab. Non-empty text is
				// skipped when it equals the last searched keyword; for example, a second change
				// event carrying "ki" after "ki" was already searched runs no query.
				if (TextUtils.isEmpty(filterText)) {
					searchKeyword = null;
					reloadList(tabType);
				} else {
					if (filterText.equals(searchKeyword))
						return;

					filterList(filterText);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// handler2 reads this flag to decide whether a favorite change reruns the search
				// or reloads the tab.
				if (s.length() == 0)
					searching = false;
				else
					searching = true;
			}
		});

		mEditSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// While the search box has focus, fast scroll and the total count are hidden. On
				// losing focus the count comes back, and fast scroll returns only for the name
				// order, matching swapCursor.
				if (v.getId() == mEditSearch.getId()) {
					if (hasFocus) {
						getSectionListView().setFastScrollEnabled(false);
						mTotalCnt.setVisibility(View.GONE);
					}
					else {
						if (sortType == KakaoDb.FRIENDTYPE.ALL_NICKNAME)
							getSectionListView().setFastScrollEnabled(true);
						mTotalCnt.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		mBtnSearchRemover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearSearch();
			}
		});

		mBtnInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (refreshing) {
					showToast(getResourceString(R.string.on_refresh));
				}
				else {
					sendGaEvent("\uba54\uc778", "\uce5c\uad6c\ubba4\uc9c1\ub8f8", "\ucd08\ub300\ud558\uae30");
					openTrackPlaylist();
				}
			}
		});

		mFavoriteFriend.setOnClickListener(this);
		mFriend.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		if (refreshing) {
			showToast(getResourceString(R.string.on_refresh));
			return;
		}

		// tab_favorite_friend selects tabType 0 and tab_friend selects tabType 1; any other id
		// does nothing.
		switch (v.getId()) {
			case R.id.tab_favorite_friend:
				selectTab(0);
				break;
			case R.id.tab_friend:
				selectTab(1);
				break;
		}
	}

	/**
	 * Reloads the new tab before clearing the search. Emptying the box then fires the text
	 * watcher, which for empty text reloads the same tab once more.
	 */
	private void selectTab(int newPos) {
		tabType = newPos;
		reloadList(tabType);
		if (adapter != null)
			adapter.setFilterText(null);
		if (tabType == 1) {
			mBtnInvite.setVisibility(View.VISIBLE);
			clearSearch();
			mBtnInvite.setVisibility(View.VISIBLE);
			mFriend.setTextAppearance(getAppContext(), R.style.select_tab_text);
			mFriend.setBackgroundResource(R.drawable.select_custom_tab_bg);
			mFavoriteFriend.setTextAppearance(getAppContext(), R.style.unselect_tab_text);
			mFavoriteFriend.setBackgroundResource(R.drawable.unselect_custom_tab_bg);
		} else if (tabType == 0) {
			mBtnInvite.setVisibility(View.GONE);
			clearSearch();
			mBtnInvite.setVisibility(View.GONE);
			mFavoriteFriend.setTextAppearance(getAppContext(), R.style.select_tab_text);
			mFavoriteFriend.setBackgroundResource(R.drawable.select_custom_tab_bg);
			mFriend.setTextAppearance(getAppContext(), R.style.unselect_tab_text);
			mFriend.setBackgroundResource(R.drawable.unselect_custom_tab_bg);
		}
	}

	@Override
	public void onListItemClick(NeoListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Forwards a row tap to the row's inc_content child if it has one, so tapping the row acts
		// the same as tapping that child.
		View view = v.findViewById(R.id.inc_content);
		if(view!=null)view.performClick();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Fast scroll starts enabled; swapCursor later turns it off unless the order is
		// ALL_NICKNAME.
		getSectionListView().setFastScrollEnabled(true);

		mActionBarTitle.setText(getResourceString(R.string.friends));

		// Keeps a label already set in findViews from a sort argument; only an empty subtitle gets
		// the add-date label, which matches the default ALL order.
		if (TextUtils.isEmpty(mActionBarSubTitle.getText().toString())) {
			mActionBarSubTitle.setText(getResourceString(R.string.orderby_adddate));
		}

		kakaoDb = KakaoDb.getInstance(getAppContext());

		// Builds the adapter on the tab's first cursor; reloadList below queries again and starts
		// loadFriends if that second result is empty.
		Cursor c = null;
		if (tabType == 0) {
			c = kakaoDb.getFavoriteFriendList(sortType);
		} else {
			c = kakaoDb.getFriendList(sortType);
		}
		adapter = new FriendManagerListAdapter(savedInstanceState, getAppContext(), c);
		// The adapter reports row actions to favoriteManagerListener, which opens a music room or
		// changes a favorite depending on the tapped view.
		adapter.setFavoriteManagerListener(favoriteManagerListener);
		setListAdapter(adapter);

		clearSearch();
		reloadList(tabType);
	}

	private FriendManageFragment$OnFavoriteManagerListener favoriteManagerListener = new FriendManageFragment$OnFavoriteManagerListener() {

		@Override
		public void onFavoriteItemAction(View v, final String strJson, final boolean isFavorite) {

			// Rows pass their data as JSON text; text that will not parse ends the action without
			// any feedback.
			final JSONObject object = parseJson(strJson);

			if(object==null)return;

			// json 파싱하여 구독해야할 정보 얻오오기
			final String targetId = object.optJSONObject("kakao_info").optString(
					"kakao_uid");

			// inc_content opens the friend's room, built from the nested kakao_info object.
			// btn_favorite_on always removes the favorite, while btn_favorite_off adds or removes
			// it depending on isFavorite.
			switch (v.getId()) {
				case R.id.inc_content: {
					final UserInfo userInfo = UserInfo.fromJson(object.optJSONObject("kakao_info"));
					goMusicRoom2(userInfo);
					break;
				}
				case R.id.btn_favorite_on: {
					// The removal is queued through postDelayedCommand with a 300 ms delay under
					// the FAVORITE_DEL code.
					postDelayedCommand(IDelayCommand.DEF_WHAT.FAVORITE_DEL, 300, new IDelayCommand() {
						@Override
						public void execute() {
							setFavorite(false, targetId, new BaseAsyncTask.OnPostExecuteListener() {

								@Override
								public void onPostExecute(Object result) {

									onResult((Boolean)result);
								}

								public void onResult(Boolean result) {

									// The local database and the list change only when the request
									// reports true and the fragment still has a context. The list
									// refresh is posted to handler2 300 ms later rather than run
									// inside this callback.
									if(result&&getAppContext()!=null){
										// DB에 반영해준다.
										KakaoDb.getInstance(getAppContext()).setFavoriteFriend(object, false);

										// 목록 갱신
										handler2.sendEmptyMessageDelayed(0, 300);
									}
								}
							});
						}
					});

					break;
				}
				case R.id.btn_favorite_off:
					postDelayedCommand(IDelayCommand.DEF_WHAT.FAVORITE_CHANGE, 300, new IDelayCommand() {
						@Override
						public void execute() {
							// isFavorite true means the row is already a favorite, so this path
							// removes it, just as btn_favorite_on does; false adds it.
							if (isFavorite) {
								setFavorite(false, targetId, new BaseAsyncTask.OnPostExecuteListener() {

									@Override
									public void onPostExecute(Object result) {
										onResult((Boolean)result);
									}

									public void onResult(Boolean result) {

										if(result&&getAppContext()!=null){
											// DB에 반영해준다.
											KakaoDb.getInstance(getAppContext()).setFavoriteFriend(object, false);

											// 목록 갱신
											handler2.sendEmptyMessageDelayed(0, 300);
										}
									}
								});
							}
							else {
								setFavorite(true, targetId, new BaseAsyncTask.OnPostExecuteListener() {

									@Override
									public void onPostExecute(Object result) {
										onResult((Boolean)result);
									}

									public void onResult(Boolean result) {

										if(result&&getAppContext()!=null){
											// DB에 반영해준다.
											KakaoDb.getInstance(getAppContext()).setFavoriteFriend(object, true);

											// 목록 갱신
											handler2.sendEmptyMessageDelayed(0, 300);
										}
									}
								});
							}
						}
					});

					break;
			}
		}

	};

	/**
	 * Returns null instead of throwing for malformed text such as an empty string, so callers must
	 * check the result for null.
	 */
	private JSONObject parseJson(String strJson) {
		try {
			return new JSONObject(strJson);
		}
		catch (JSONException ignored) {
		}
		return null;
	}

	/**
	 * Tracks whether the search box holds text; afterTextChanged keeps it current.
	 */
	public boolean searching = false;
	/**
	 * refreshing is set in loadFriends and cleared in onUpdateSucceeded or onUpdateFailed.
	 */
	boolean refreshing = false;

	/**
	 * A plain Handler is bound to the looper of the thread that creates the fragment. Each message
	 * reruns the last search while searching is set, and otherwise reloads the current tab.
	 */
	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// 검색중인지 부터 체크해라.
			if (searching)
				filterList(searchKeyword);
			else
				reloadList(tabType);
		}
	};

	/**
	 * Sets the adapter's view mode and order, then queries the tab. A non-empty cursor is shown at
	 * once. A null or empty cursor is closed and loadFriends is started; its success callback uses
	 * swapCursor, not reloadList, so a tab that is still empty after the update is shown empty
	 * instead of triggering another update.
	 */
	private void reloadList(int type) {

		// 타입설정해주고
		adapter.setViewMode(type);
		adapter.setFriendType(sortType);

		Cursor cursor = null;
		if (type == 0) {
			cursor = kakaoDb.getFavoriteFriendList(sortType);
		}
		else {
			cursor = kakaoDb.getFriendList(sortType);
		}
		if (cursor != null && cursor.getCount() != 0) {
			swapCursor(cursor);
		}
		else {
			if (cursor != null)
				cursor.close();
			loadFriends();
		}
	}

	/**
	 * Gives the cursor to the adapter and shows the adapter's row count. Only for ALL_NICKNAME
	 * does it enable fast scroll and set the adapter as the section source.
	 */
	private void swapCursor(Cursor cursor) {

		adapter.changeCursor(cursor);

		updateTotalCount(adapter.getCount());

		if (sortType == KakaoDb.FRIENDTYPE.ALL_NICKNAME) {
			getSectionListView().setFastScrollEnabled(true);
			getSectionListView().setSectionAdapter(adapter);
		}
		else
			getSectionListView().setFastScrollEnabled(false);
	}

	/**
	 * Queries favorites or all friends matching filterText in the current order, updates the count
	 * and records the text in searchKeyword. Unlike reloadList, it shows an empty result as it is
	 * and never starts loadFriends. It does nothing before onActivityCreated has built the
	 * adapter.
	 */
	private void filterList(String filterText) {
		if (adapter == null)return;
		Cursor cursor = null;

		if (tabType == 0) {
			cursor = kakaoDb.searchFavoriteFriends(filterText, sortType);
			adapter.changeCursor(cursor);
		}
		else {
			cursor = kakaoDb.searchFriends(filterText, sortType);
			adapter.changeCursor(cursor);
		}

		// 카운팅이요~
		updateTotalCount(adapter.getCount());

		searchKeyword = filterText;

	}

	/**
	 * The last text passed to filterList, or null once the box is emptied; handler2 reuses it to
	 * rerun the search after a favorite change.
	 */
	String searchKeyword;

	/**
	 * Hides the keyboard, empties the box and drops its focus. Emptying fires the text watcher,
	 * which reloads the tab. Losing focus, if the box had it, brings back the count and, for the
	 * name order, fast scroll.
	 */
	final void clearSearch() {
		InputMethodManager imm = (InputMethodManager) mEditSearch.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEditSearch.getWindowToken(), 0);
		mEditSearch.setText("");
		mEditSearch.clearFocus();
	}

	/**
	 * The count is passed as a string, for example 12 becomes "12", so total_cnt_format needs a
	 * string placeholder such as %s; a %d placeholder would throw
	 * IllegalFormatConversionException.
	 */
	private void updateTotalCount(int count) {
		mTotalCnt.setText(String.format(getResourceString(R.string.total_cnt_format), count + ""));
	}

	/**
	 * Cancelling the progress dialog, including the one shown while loadFriends runs, finishes the
	 * whole activity rather than only stopping the update.
	 */
	@Override
	public void callProgressDialogCancel() {
		// 프로그레스다이얼로그가 캔슬되면 모두 백.
		super.callProgressDialogCancel();
		finishActivity();
	}

	/**
	 * 카톡 친구 정보 업데이트 함. 즐겨찾기인지 카톡친구인지 구분해서 호출해야함.
	 */
	final void loadFriends() {
		// Until the update ends and clears refreshing, the tab and invite taps only show a toast.
		refreshing = true;
		// Favorites are updated through updateFavoriteFriendInfo and all friends through
		// updateFriendInfo. Each callback checks getAppContext so that a detached fragment skips
		// UI work, and every failure or success path clears refreshing.
		if (tabType == 0) {
			updateFavoriteFriendInfo(getAppContext(), 1,
					new BaseFunctionFragment.OnFriendInfoUpdateCallback() {

						@Override
						public void onUpdateStart() {
							if(getAppContext()==null) return;
							showProgressDialog();
						}

						@Override
						public void onSaveStart() {
						}

						@Override
						public void onFriendsReceived(JSONArray result) {
						}

						@Override
						public void onUpdateFailed() {
							refreshing = false;
							if(getAppContext()==null) return;
							dismissProgressDialog();
							mPullToRefreshLayout.setRefreshComplete();
						}

						@Override
						public void onUpdateSucceeded() {
							if(getAppContext()==null) {
								refreshing = false;
								return;
							}
							dismissProgressDialog();
							mPullToRefreshLayout.setRefreshComplete();
							// Swaps the cursor only if the favorites tab is still showing, so a
							// late result never replaces the friends tab's list.
							if (tabType == 0) {
								Cursor cursor = kakaoDb.getFavoriteFriendList(sortType);
								swapCursor(cursor);
							}
							refreshing = false;
						}
					});
		}
		else {

			updateFriendInfo(getAppContext(), new BaseFunctionFragment.OnFriendInfoUpdateCallback() {

				@Override
				public void onUpdateStart() {
					if(getAppContext()==null) return;
					showProgressDialog();
				}

				@Override
				public void onSaveStart() {
				}

				@Override
				public void onFriendsReceived(JSONArray result) {
				}

				@Override
				public void onUpdateFailed() {
					refreshing = false;
					if(getAppContext()==null) return;
					dismissProgressDialog();
					mPullToRefreshLayout.setRefreshComplete();
				}

				@Override
				public void onUpdateSucceeded() {
					if(getAppContext()==null) {
						refreshing = false;
						return;
					}
					dismissProgressDialog();
					mPullToRefreshLayout.setRefreshComplete();
					// Same guard for the friends tab: the result is shown only while tabType is
					// still 1.
					if (tabType == 1) {
						Cursor cursor = kakaoDb.getFriendList(sortType);
						swapCursor(cursor);
					}
					refreshing = false;
				}
			});

		}
	}

	@Override
	protected String getScreenName() {
		return "FriendManage";
	}
}
