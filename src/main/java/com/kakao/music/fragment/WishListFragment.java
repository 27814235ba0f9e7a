/*
 * Shows a user's wish list of tracks in a paged, checkable list, with a header that checks or
 * unchecks every row and a bottom bar that deletes or buys the checked tracks. Pages of 20 come
 * from WishListTask. loadPage either rebuilds the adapter (page 1) or appends to it, and takes its
 * total from the response's pager. The bottom-bar actions turn the checked rows into a pipe-joined
 * track id string. After a successful delete, or a return from request 10000, the fragment marks
 * the activity result OK and reloads from page 1.
 */
package com.kakao.music.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.adapter.WishListAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.task.musicroom.WishListTask;
import com.kakao.music.view.AlbumBottomView;
import com.kakao.music.view.AlbumHeaderView;
import com.tortara.android.framework.view.listview.NeoListView;
import com.tortara.android.framework.view.listview.adapter.helper.ActionMode;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class WishListFragment extends BaseActionBarListFragment implements NeoListView.OnLoadMoreListener {

	WishListAdapter adapter;
	AlbumHeaderView headerView ;
	TextView editTitle;
	private AlbumBottomView bottomView;
	
	/**
	 * Page last requested. loadPage sets it before the task runs and rolls it back if the response
	 * is null, so the next load-more asks for the same page again.
	 */
	private int currentPage = 1;
	private UserInfo userInfo;
	private WishListTask wishListTask;
	int totalCount = 0;
	
	/**
	 * Builds the fragment with the user stored under "key_userinfo", which onCreate and
	 * getUserInfo read back.
	 */
	public static WishListFragment setLoginUser(UserInfo userInfo) {
		WishListFragment stat = new WishListFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("key_userinfo", userInfo);
		stat.setArguments(bundle);
		return stat;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The user is read before super.onCreate, so it is already set when the base class's setup
		// runs.
		if(getArguments() != null)
		userInfo = getArguments().getParcelable("key_userinfo");
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_list_pnt3;
	}

	@Override
	public void findViews(View baseView) {
		super.findViews(baseView);

		headerView = (AlbumHeaderView) baseView.findViewById(R.id.header_view);
		
		headerView.showSelectAllBtn(true);
		headerView.showGuide(false, "");
		headerView.showAlbumHint(false);
		headerView.showMoveBtn(false);
		headerView.setCount(0, totalCount, true);
		headerView.setHeaderClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v.getId() == R.id.btn_check ) {
					// Toggles every row. With 5 rows and 3 checked, count differs from checked, so
					// checkAll(true). With all 5 checked, checkAll(false) clears them.
					if(adapter != null) {
						adapter.checkAll(adapter.getCount() != adapter.getCheckedItemCount());
					}
				}
			}
		});
		
		
		bottomView = (AlbumBottomView) baseView.findViewById(R.id.bottom_view);
		bottomView.setLeftBtn("삭제");
		bottomView.setRightBtn("구입");
		bottomView.setBottomClickListener(new AlbumBottomView.OnBottomViewClickListener() {
			
			@Override
			public void onRight() {
				if(adapter != null && adapter.getCheckedItemCount() > 0) {
					ArrayList<Integer> checked = adapter.getCheckedItems(false) ;
					// A LinkedHashSet keeps the checked order and drops repeated track ids. Rows
					// without a "track" object are skipped.
					LinkedHashSet<String> trackIdInfos = new LinkedHashSet<String>();
					for (Integer pos : checked) {
						JSONObject object = adapter.getItemObject(pos);
						if(object != null) {
							JSONObject track = object.optJSONObject("track");
							if(track != null) {
								trackIdInfos.add(track.optString("track_id"));
							}
						}
					}
					// The joined ids go to sendTrack in a single call.
					sendTrack(joinTrackIds(trackIdInfos));
					
				} else {
					showToast("선택된 곡이 없습니다.");
				}
			}
			
			@Override
			public void onLeft() {
				if(adapter != null && adapter.getCheckedItemCount() > 0) {
					ArrayList<Integer> checked = adapter.getCheckedItems(false) ;
					LinkedHashSet<String> trackIdInfos = new LinkedHashSet<String>();
					for (Integer pos : checked) {
						JSONObject object = adapter.getItemObject(pos);
						if(object != null) {
							JSONObject track = object.optJSONObject("track");
							if(track != null) {
								trackIdInfos.add(track.optString("track_id"));
							}
						}
					}
					// The list is reloaded only when the task reports true. setupLoadMore comes
					// first, so the rebuilt first page starts with a fresh load-more state.
					removeWishList(joinTrackIds(trackIdInfos), new BaseAsyncTask.OnPostExecuteListener() {
						
						@Override
						public void onPostExecute(Object data) {
							handleResult((Boolean)data);
						}

						public void handleResult(Boolean data) {
							if (data) {
								getActivity().setResult(Activity.RESULT_OK);
								setupLoadMore();
								loadPage(1);
							}
						}
						
					});
					
				} else{
					showToast("선택된 곡이 없습니다.");
				}
					
			}
			
			@Override
			public void onCenter() {
			}
			
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Any result for request 10000, whatever resultCode is, marks the activity result OK and
		// reloads from page 1.
		case 10000 :
			getActivity().setResult(Activity.RESULT_OK);
			setupLoadMore();
			loadPage(1);
			break;
		}
	}

	/**
	 * Puts a pipe before each id and drops the first character, so ids "11" and "42" become
	 * "11|42".
	 */
	private String joinTrackIds(LinkedHashSet<String> trackIds) {
		StringBuilder sb = new StringBuilder();
		for (String id : trackIds) {
			sb.append("|").append(id);
		}
		final String s = sb.toString();
		return s.substring(1, s.length());
	}


	/**
	 * Puts back the more view and listener on the list before a reload from page 1.
	 */
	final void setupLoadMore() {
		getListView().onLoadMoreComplete(true);
		getListView().setMoreView(R.layout.list_item_more);
		getListView().setOnLoadMoreListener(this);
	}
	
	@Override
	public void onListSelectItemClick(long id, boolean checked, int checkedCount) {
		super.onListSelectItemClick(id, checked, checkedCount);
		
		if(headerView !=null) {
			// The header count pairs the adapter's checked count with the pager's total from the
			// last response.
			headerView.setCount(checkedCount, totalCount, true);
		}
		
		
	}
	 

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Without a user there is no id to query, so the screen shows a toast and closes instead
		// of loading.
		if(userInfo == null) {
			Toast.makeText(getAppContext(), "잘못된 사용자 정보입니다.", Toast.LENGTH_SHORT).show();
			finishActivity();
		} else {
			getListView().setMoreView(R.layout.list_item_more);
			getListView().setOnLoadMoreListener(this);
			loadPage(1);
		}
	}

	@Override
	public void onLoadMore(View moreView) {
		// Increments first, so after page 2 loads the next call requests page 3.
		loadPage(++currentPage);
	}
	
	/**
	 * Rows can be checked only when the logged-in user equals the list's owner.
	 */
	final boolean isOwner() {
		return LoginInfo.userInfo.equals(getUserInfo());
	}
	
	/**
	 * Falls back to the arguments when onCreate has not set the field yet.
	 */
	private UserInfo getUserInfo() {
		if(userInfo == null && getArguments() != null) {
			userInfo = getArguments().getParcelable("key_userinfo");
		}
		return userInfo;
	}
	
	private void loadPage(final int page) {
		// Cancels any pending load so an older response cannot overwrite or append to the newer
		// list.
		cancelTasks(wishListTask);
		
		wishListTask = new WishListTask(getAppContext());
		wishListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
			
			@Override
			public void onPostExecute(Object data) {
				handleResponse((JSONObject)data) ;
			}
			
			public void handleResponse(JSONObject data) {
				if (getAppContext() != null) {
					
					
					if (data != null) {
						
						JSONArray list = data.optJSONArray("list");
						
						// Later pages append to the existing adapter. Page 1, or a missing
						// adapter, builds a new adapter and attaches it, which drops the current
						// checks.
						if (adapter != null && page != 1) {
							adapter.appendItems(list);
						} else {
							adapter = new WishListAdapter(getAppContext(), list);
							adapter.setCheckable(isOwner());
							adapter.setActionMode(ActionMode.SELECT);
							setListAdapter(adapter);
	
						}
						
						JSONObject pager = data.optJSONObject("pager");
						if (pager != null) {
							// The pager's "last" flag goes to the list's load-more completion, and
							// total_count feeds the title and the header.
							getListView().onLoadMoreComplete(pager.optBoolean("last"));
							totalCount = pager.optInt("total_count") ;
							editTitle.setText("위시곡 편집 ("+ totalCount +")");
							if(headerView != null) 
									headerView.setCount(adapter.getCheckedItemCount(), totalCount, true);
						} else {
							getListView().onLoadMoreComplete(true);
						}
						
					} else {
						// On a null response the counter steps back one page, never below 1. A
						// failed page 3 leaves it at 2.
						currentPage = Math.max(1, page - 1);
						getListView().onLoadMoreComplete(false);
					}
				}
			}
		});
		
		
		this.currentPage = page;
		// The task gets the user id, the page number and a page size of 20, all as strings.
		wishListTask.execute(userInfo.userId, String.valueOf(page), String.valueOf(20));
	}

	
	@Override
	protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
		return BaseActionBarFragment.DEF_ACTIONBAR.MUSICROOM_SIMPLE;
	}
	
	@Override
	protected void setupActionBar(View actionBarView,
			View.OnClickListener actionbarOnClickListener) {
		
		editTitle = (TextView)actionBarView.findViewById(R.id.middle_title);
		editTitle.setText("위시곡 편집");
	}

	@Override
	protected void onActionBarClick(View view){
		super.onActionBarClick(view);
	}
	
	@Override
	protected String getScreenName() {
		return "WishList";
	}
}
