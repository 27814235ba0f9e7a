/*
 * Lists the friends who listened to the current track, loading them in pages of 20 through
 * TrackListenFriendsListTask into a WithListenFriendsAdapter. Tapping a row, or its music-room
 * button, opens that friend's music room. The delete button stores the friend in selectedUser and
 * shows a confirmation dialog with request code 1203. When the positive button is pressed,
 * setLoginUser runs TrackListenFriendsDeleteTask and then reloads from page 1. The header can be
 * dragged through a DragHeaderTransformer, and finishing the drag closes a BaseDragDialogActivity
 * host.
 */
package com.kakao.music.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseDragDialogActivity;
import com.kakao.music.adapter.WithListenFriendsAdapter;
import com.kakao.music.animation.DragHeaderTransformer;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseAlbumTrackDetailFragment;
import com.kakao.music.task.TrackListenFriendsDeleteTask;
import com.kakao.music.task.TrackListenFriendsListTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.MiscUtils;
import com.tortara.android.framework.dialog.SimpleDialogFragment;
import com.tortara.android.framework.view.layout.PullToRefreshLayout;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithFriendsListFragment extends BaseAlbumTrackDetailFragment implements NeoListView.OnLoadMoreListener{
	
	private PullToRefreshLayout refreshLayout;
	DragHeaderTransformer headerTransformer;
	View headerView;
	WithListenFriendsAdapter adapter;
	private TrackListenFriendsDeleteTask deleteTask;
	private TrackListenFriendsListTask listTask;
	/**
	 * Page last requested. loadPage sets it before running the task and rolls it back when a
	 * response is null.
	 */
	int page = 1;
	/**
	 * Holds the friend picked for deletion between the delete click and the dialog's positive
	 * button.
	 */
	UserInfo selectedUser;
	
	View.OnClickListener itemClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 UserInfo user = null;
			
			// Rows store their adapter position as an Integer tag. The friend is parsed from that
			// row's "kakao_info" object, so a view without such a tag leaves user null and both
			// actions do nothing.
			if(v.getTag() != null && v.getTag() instanceof Integer) {
				int pos = (Integer) v.getTag();
				JSONObject kakao_info = adapter.getJsonObject(pos).optJSONObject("kakao_info");
				user = UserInfo.fromJson(kakao_info);
				
			}
			
			switch (v.getId()) {
			
			case R.id.btn_go_musicroom :
				if(user != null) {
					goMusicRoom3(user);
				}
				break;
			case R.id.btn_del:
				
				 if(user != null) {
					 selectedUser = user;
					 // Request code 1203 links this dialog to the case in onPositiveButtonClicked
					 // that runs the delete.
					 SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
						.setTitle(R.string.dialog_title_listen_friends_delete)
						.setMessage(R.string.dialog_msg_listen_friends_delete)
						.setPositiveButtonText(R.string.delete)
						.setNegativeButtonText(R.string.cancel)
						.setRequestCode(1203)
						.setTag(String.valueOf(1203)).setCancelable(true).show();
				 }
				
				
				
				break;

			default:
				break;
			}
			
		}
	};
	
	public static WithFriendsListFragment newInstance(boolean isStartFragmentBackStack) {
		WithFriendsListFragment f = new WithFriendsListFragment();
		Bundle args = new Bundle();
		args.putBoolean("isStartFragmentBackStack", isStartFragmentBackStack);
		f.setArguments(args);
		return f;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_list_with_listen_friends;
	}
	@Override
	public void findViews(View baseView) {
		// The drag distance is not known until layout. layoutListener sets it to the header's
		// measured height once the header has been laid out.
		headerView = baseView.findViewById(R.id.layout_header);
		refreshLayout = (PullToRefreshLayout) baseView.findViewById(android.R.id.content);
		headerTransformer = new DragHeaderTransformer(refreshLayout, headerView);
		headerTransformer.setFinishListener(new DragHeaderTransformer.FinishListener() {
			@Override
			public void onFinish() {
				if (getActivity() instanceof BaseDragDialogActivity) {
					((BaseDragDialogActivity) getActivity()).close();
				} 
			}
		});

		headerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		// With more than one fragment in the support manager the back button is shown. Otherwise
		// the title text gets an 11dp left padding.
		if(hasPreviousFragment()) {
			baseView.findViewById(R.id.left_title_btn).setVisibility(View.VISIBLE);
		} else {
			baseView.findViewById(R.id.left_title_txt).setPadding(MiscUtils.dpToPx(getAppContext(), 11), 0, 0, 0);
		}
		
		baseView.findViewById(R.id.layout_left_title) .setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
	}
	
	private boolean hasPreviousFragment() {
		// Counts every fragment the activity's support manager holds, not only this back stack.
		return getActivity() != null && getActivity().getSupportFragmentManager().getFragments().size() > 1;
	}
	

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@SuppressLint("NewApi")
		@Override
		public void onGlobalLayout() {
			// Removes itself on the first layout pass, using the method name that matches the
			// running API level, so the drag distance is set only once.
			if(getAppContext() != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				headerTransformer.setDragDistance(headerView.getMeasuredHeight());
			}
		}
	};

	
	@Override
	public void onListItemClick(NeoListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// Tapping a row acts the same as tapping its music-room button, including the tag lookup
		// in itemClickListener.
		View btnMusicroom = v.findViewById(R.id.btn_go_musicroom);
		if(btnMusicroom != null) {
			btnMusicroom.performClick();
		}
	}
	
	@Override
	public void onDestroyView() {
		// The list task is cancelled before the views are released, so a late response does not
		// work on a destroyed list.
		cancelTasks(listTask);
		refreshLayout = null;
		headerTransformer=null;
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		// When started with isStartFragmentBackStack, the first fragment in the manager is hidden
		// behind this one.
		if(getArguments() != null &&  getArguments().getBoolean("isStartFragmentBackStack", false)) {
			ft.hide(fm.getFragments().get(0));
			ft.commit();
		}
		
		initPullToHeader(refreshLayout, headerTransformer, false);
		getListView().setMoreView(R.layout.list_item_more);
		getListView().setOnLoadMoreListener(this);
		loadPage(1);
	}
	
	@Override
	public void onLoadMore(View moreView) {
		loadPage(++page);
	}
	
	/**
	 * Resets the load-more view and listener before a reload from page 1 after a delete.
	 */
	final void setupLoadMore() {
		getListView().onLoadMoreComplete(true);
		getListView().setMoreView(R.layout.list_item_more);
		getListView().setOnLoadMoreListener(this);
	}
	
	private void setLoginUser(UserInfo selectedUser) {
		// The task gets the track id, the owner's user id and the removed friend's id. On true the
		// result is marked OK and page 1 is reloaded, but only while the view still exists.
		if(selectedUser != null) {
			cancelTasks(deleteTask);
			deleteTask = new TrackListenFriendsDeleteTask(getAppContext());
			deleteTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {

				@Override
				public void onPostExecute(Object data) {
					handleResult((Boolean)data);
				}

				public void handleResult(Boolean data) {
					if (data && getView() != null) {
						getActivity().setResult(Activity.RESULT_OK);
						setupLoadMore();
						loadPage(1);
					}
				}
				
			});
			deleteTask.execute(String.valueOf(getTrack().trackId), getUserInfo().userId, selectedUser.userId);
			
		}
	}
	
	private void loadPage(final int page) {
		cancelTasks(listTask);
		
		listTask = new TrackListenFriendsListTask(getAppContext());
		listTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
			
			@Override
			public void onPostExecute(Object data) {
				handleResponse((JSONObject)data) ;
			}
			
			public void handleResponse(JSONObject data) {
				if (getAppContext() != null) {
					if (data != null) {
						JSONArray list = data.optJSONArray("list");
						// Append happens only past page 1. Page 1 reuses an existing adapter
						// through setItems or creates one, then re-applies the owner check for
						// delete buttons and the click listener.
						if(adapter != null && WithFriendsListFragment.this.page > 1) {
							adapter.appendItems(list);
						} else {
							if(adapter == null) {
								adapter = new WithListenFriendsAdapter(getAppContext(), list);
							} else {
								adapter.setItems(list);
							}
							adapter.setDeletable(LoginInfo.userInfo.equals(getUserInfo()));
							adapter.setOnItemClickListener(itemClickListener);
							setListAdapter(adapter);
						}
						
						JSONObject pager = data.optJSONObject("pager");
						if(pager != null) {
							// With no pager object the list is treated as finished. A null
							// response steps the page back, never below 1, so the next load-more
							// retries it.
							getListView().onLoadMoreComplete(pager.optBoolean("last"));
							
						} else {
							getListView().onLoadMoreComplete(true);
						}
						
					} else {
						WithFriendsListFragment.this.page = Math.max(1, page - 1);
						getListView().onLoadMoreComplete(false);
					}
				}
			}
		});
		
		WithFriendsListFragment.this.page = page;
		// The track id, owner id, page and page size of 20 are passed as strings. The last
		// argument is "333" for page 1 and "0" for later pages.
		listTask.execute(String.valueOf(getTrack().trackId),getUserInfo().userId, String.valueOf(this.page), String.valueOf(20), page > 1 ? "0":"333");
	}
	
	@Override
	protected void onPositiveButtonClicked(int requestCode) {
		super.onPositiveButtonClicked(requestCode);
		switch (requestCode) {
		// Only the delete dialog's code triggers work here, and it removes the friend stored when
		// the dialog was opened.
		case 1203:
			setLoginUser(selectedUser);
			break;
		}
	}

	@Override
	protected String getScreenName() {
		return "WithFriendsList";
	}
}
