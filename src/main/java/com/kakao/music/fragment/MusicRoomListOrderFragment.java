/*
 * Lets the user reorder one of three lists (their album list, all their tracks, or the tracks of
 * one album) by dragging rows or by moving checked rows to the top or bottom, then sends the new
 * order to the server. The list type and album id arrive as arguments, are read in onCreate, and
 * onActivityCreated starts the matching load task, whose callback builds the adapter and wires the
 * drag-sort list view. Drops and header buttons rearrange the adapter in place. The right bottom
 * button joins the adapter's ids into one pipe-separated string and runs the save task for the
 * same type. A non-null reply closes the screen with RESULT_OK.
 */
package com.kakao.music.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.MusicRoomListOrderAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment.DEF_ACTIONBAR;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.task.UserAlbumListOrderTask;
import com.kakao.music.task.UserAlbumListSimpleTask;
import com.kakao.music.task.UserAlbumModifyTrackListOrderTask;
import com.kakao.music.task.UserAlbumTrackSimpleListTask;
import com.kakao.music.task.UserTotalTrackListOrderTask;
import com.kakao.music.task.UserTotalTrackSimpleListTask;
import com.kakao.music.task.base.BaseAsyncTask.OnPostExecuteListener;
import com.kakao.music.view.AlbumBottomView;
import com.kakao.music.view.AlbumBottomView.ALBUM_BOTTOM_TYPE;
import com.kakao.music.view.AlbumBottomView.OnBottomViewClickListener;
import com.kakao.music.view.AlbumHeaderView;
import com.tortara.android.framework.view.listview.DragSortListView;
import com.tortara.android.framework.view.listview.DragSortListView.DropListener;
import com.tortara.android.framework.view.listview.NeoListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicRoomListOrderFragment extends BaseActionBarListFragment {

	// 1. 순서변경
	// 2. 선택,이동

	MusicRoomListOrderAdapter adapter;

	/**
	 * Any value other than 0, 1 or 2 makes onActivityCreated finish the activity at once, and
	 * setupActionBar leaves the title unset.
	 */
	int listType = 0; // 0: 목록, 1: 전체곡, 2:앨범곡
	/**
	 * Only used when listType is 2, where it is sent as a string with both the track load and the
	 * order save.
	 */
	private long albumId2 = 0;

	/**
	 * The "type" and "albumId" keys must match the ones readArguments reads back in onCreate.
	 */
	public static MusicRoomListOrderFragment newInstance(int type, long albumId) {
		MusicRoomListOrderFragment frag = new MusicRoomListOrderFragment();
		final Bundle b = new Bundle();
		b.putInt("type", type);
		b.putLong("albumId", albumId);
		frag.setArguments(b);
		return frag;
	}

	@Override
	protected DEF_ACTIONBAR getActionBarType() {
		return DEF_ACTIONBAR.MUSICROOM_SIMPLE;
	}

	@Override
	public NeoListView getListView() {
		// Every caller gets the list cast to DragSortListView, so the layout must hold that view
		// or the cast fails.
		return getDragSortListView();
	}

	@Override
	public int getLayoutResId() {
		return 2130903122;
	}

	@Override
	protected void setupActionBar(View view, OnClickListener listener) {
		if (listType == 0) {
			((TextView) view.findViewById(R.id.custom_title)).setText(getStringById(2131427450));
		} else if (listType == 2) {
			((TextView) view.findViewById(R.id.custom_title)).setText(getStringById(2131427449));
		} else if (listType == 1) {
			((TextView) view.findViewById(R.id.custom_title)).setText(getStringById(2131427448));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// listType and albumId2 have to be filled here, before onActivityCreated chooses which
		// list to load.
		readArguments();
	}

	@Override
	public void findViews(View root) {
		// createHeaderView assigns headerView, which the load callbacks and onListSelectItemClick
		// later dereference, so these views must exist before any list data arrives.
		super.findViews(root);
		((LinearLayout) root.findViewById(R.id.frament_wrapper_layout)).addView(createHeaderView());
		((LinearLayout) root.findViewById(R.id.bottomlayout)).addView(createBottomView());

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The drag controller is set up before loading starts; the drop listener itself is
		// attached only once a load callback has built the adapter.
		initDragSortController();
		if (listType == 0) {
			loadAlbumList(savedInstanceState);
		} else if (listType == 2) {
			loadAlbumTrackList(savedInstanceState);
		} else if (listType == 1) {
			loadTotalTrackList(savedInstanceState);
		} else {
			finishActivity();
		}
	}

	private void readArguments() {
		listType = getArguments().getInt("type");
		albumId2 = getArguments().getLong("albumId");
	}

	@Override
	public void onListSelectItemClick(long id, boolean checked, int position) {
		super.onListSelectItemClick(id, checked, position);
		// The third argument follows the load callbacks: false for the album list, true for both
		// track lists.
		headerView.setCount(position, adapter.getCount(), listType != 0);
	}

	public DragSortListView getDragSortListView() {
		return (DragSortListView) super.getListView();
	}

	// moves the dragged item from its old position to the drop position
	DropListener dropListener = new DropListener() {
		// Removing first shifts later rows up, and the insert then uses the post-removal index.
		// For example, moving from 1 to 3 in [A,B,C,D] gives [A,C,D] and then [A,C,D,B]. Equal
		// positions return early, so the list is not touched.
		public void drop(int from, int to) {
			if (from == to) {
				return;
			}
			JSONObject item = (JSONObject) adapter.getItem(from);
			adapter.remove(item);
			adapter.insert(item, to);
		}
	};

	AlbumHeaderView headerView;
	private AlbumBottomView bottomView;

	private AlbumHeaderView createHeaderView() {
		headerView = new AlbumHeaderView(getAppContext());
		headerView.showSelectAllBtn(false);
		headerView.showGuide(false, "");
		headerView.showAlbumHint(false);
		headerView.showMoveBtn(true);
		headerView.setHeaderClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each break leaves only the switch, so every button, including unknown ids,
				// reaches notifyDataSetChanged below.
				unselect:
				switch (v.getId()) {
				case R.id.body_layout_move_to_first:
					List<Integer> list = adapter.getCheckedItems(true);
					for (int i = 0; i < list.size(); i++) {
						int tmp = list.get(i);
						// Each checked position is moved to row 0 as it stands, with no index
						// correction, unlike the move-to-last case.
						getDragSortListView().moveItem(tmp, 0);
						// One message is queued per moved row. Each makes scrollHandler select row
						// 0 about 200 ms later.
						scrollHandler.sendEmptyMessageDelayed(0, 200);
					}
					break unselect;
				case R.id.body_layout_move_to_last:
					List<Integer> list2 = adapter.getCheckedItems(true);
					for (int i = 0; i < list2.size(); i++) {
						// Each earlier move to the end pulls the later checked rows up by one,
						// hence the minus i. With rows 1 and 3 checked in that order in a five-row
						// list, row 1 goes to 4, and the old row 3 now sits at 2, which is 3 - 1.
						int tmp = list2.get(i) - i;
						getDragSortListView().moveItem(tmp, adapter.getCount() - 1);
						scrollHandler.sendEmptyMessageDelayed(1, 200);
					}
					break unselect;
				default:
					break unselect;
				}
				adapter.notifyDataSetChanged();
			}
		});
		return headerView;
	}

	private AlbumBottomView createBottomView() {
		bottomView = new AlbumBottomView(getAppContext(), ALBUM_BOTTOM_TYPE.BTN2);
		bottomView.setBottomClickListener(new OnBottomViewClickListener() {
			@Override
			public void onRight() {
				// A missing or empty list has nothing to save, so the screen just closes.
				if (adapter == null || adapter.getCount() == 0) {
					finishActivity();
				} else if (listType == 0) {
					// Each list type has its own save task; for any other type, this button does
					// nothing.
					saveAlbumListOrder();
				} else if (listType == 2) {
					saveModifiedTrackOrder();
				} else if (listType == 1) {
					saveTotalTrackOrder();
				}
			}

			@Override
			public void onLeft() {
				finishActivity();
			}

			@Override
			public void onCenter() {
			}
		});

		return bottomView;
	}

	/**
	 * A null array gives an empty list, so the adapter is still built when the reply has no "list"
	 * key. Every element must be a JSON object or the cast throws.
	 */
	private List toJsonList(JSONArray array) {
		ArrayList list = new ArrayList();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				list.add((JSONObject) array.opt(i));
			}
			return list;
		}
		return list;
	}

	/**
	 * Album rows contribute user_album_id, and track rows contribute the nested track's track_id.
	 * Ids 7, 3 and 9 give "7|3|9". An empty adapter gives "", and a row missing the key adds an
	 * empty segment.
	 */
	private String buildTrackOrderString() {
		StringBuilder orderString = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (listType == 0) {
				JSONObject trackInfo = (JSONObject) adapter.getItem(i);
				orderString.append(trackInfo.optString("user_album_id") + "|");
			} else if (listType == 2 || listType == 1) {
				JSONObject trackInfo = (JSONObject) adapter.getItem(i);
				orderString.append(trackInfo.optJSONObject("track").optString("track_id") + "|");
			}
		}
		// Drops the single trailing pipe added after the last id.
		return orderString.length() > 0 ? orderString.substring(0, orderString.length() - 1).toString() : "";
	}

	// 앨범 목록 불러오기
	// 로그인한 유저가 만든 앨범 리스트 불러오기
	private UserAlbumListSimpleTask albumListTask;// 앨범 목록

	/**
	 * Nothing is loaded while no uid is set. An earlier album-list task that is not yet cancelled
	 * is cancelled before a new one replaces it in the field.
	 */
	private void loadAlbumList(final Bundle savedInstanceState) {
		if (LoginInfo.userInfo.uid != null) {
			if (albumListTask != null && !albumListTask.isCancelled()) {
				albumListTask.cancel(true);
			}
			albumListTask = new UserAlbumListSimpleTask(getAppContext());
			albumListTask.setOnPostExecuteListener(new OnPostExecuteListener<JSONObject>() {
				@Override
				public void onPostExecute(JSONObject result) {
					onAlbumListLoaded(result);
				}

				public void onAlbumListLoaded(JSONObject result) {
					// Skips all view work once the fragment has no context.
					if (getAppContext() == null)
						return;
					// With a null result no adapter is created, so the right button only closes
					// the screen.
					if (result != null) {
						JSONArray array = result.optJSONArray("list");
						// A fresh adapter replaces any previous one; drops, header moves, scrolls
						// and saves all read this shared field.
						adapter = new MusicRoomListOrderAdapter(savedInstanceState, getAppContext(), toJsonList(array), listType);
						adapter.toggleActionMode();
						getDragSortListView().setMaxScrollSpeed(2.0f);
						getDragSortListView().setFloatAlpha(0.8f);
						getDragSortListView().setDropListener(dropListener);
						setListAdapter(adapter);
						// The header count is set from the new adapter right after it is attached.
						headerView.setCount(adapter.getCheckedItemCount(), adapter.getCount(), false);
					}
				}
			});
			albumListTask.execute(LoginInfo.userInfo.uid);
		}
	}

	private UserTotalTrackSimpleListTask totalTrackListTask;
	private UserAlbumTrackSimpleListTask albumTrackListTask;
	private UserAlbumListOrderTask albumListOrderTask;
	private UserTotalTrackListOrderTask totalTrackListOrderTask;
	private UserAlbumModifyTrackListOrderTask modifyTrackListOrderTask;

	private void loadTotalTrackList(final Bundle savedInstanceState) {
		if (LoginInfo.userInfo.uid != null) {
			if (totalTrackListTask != null && !totalTrackListTask.isCancelled()) {
				totalTrackListTask.cancel(true);
			}
			// Same flow as loadAlbumList, but the task gets only the uid, and the header count
			// passes true.
			totalTrackListTask = new UserTotalTrackSimpleListTask(getAppContext());
			totalTrackListTask.setOnPostExecuteListener(new OnPostExecuteListener<JSONObject>() {
				@Override
				public void onPostExecute(JSONObject result) {
					onTotalTrackListLoaded(result);
				}

				public void onTotalTrackListLoaded(JSONObject result) {
					if (getAppContext() == null)
						return;
					if (result != null) {
						JSONArray array = result.optJSONArray("list");
						adapter = new MusicRoomListOrderAdapter(savedInstanceState, getAppContext(), toJsonList(array), listType);
						adapter.toggleActionMode();
						getDragSortListView().setMaxScrollSpeed(2.0f);
						getDragSortListView().setFloatAlpha(0.8f);
						getDragSortListView().setDropListener(dropListener);
						setListAdapter(adapter);
						headerView.setCount(adapter.getCheckedItemCount(), adapter.getCount(), true);
					}
				}
			});
			totalTrackListTask.execute(LoginInfo.userInfo.uid);
		}
	}

	private void loadAlbumTrackList(final Bundle savedInstanceState) {
		if (LoginInfo.userInfo.uid != null) {
			if (albumTrackListTask != null && !albumTrackListTask.isCancelled()) {
				albumTrackListTask.cancel(true);
			}
			// Same flow again, except the album id is passed to the task as a string after the
			// uid.
			albumTrackListTask = new UserAlbumTrackSimpleListTask(getAppContext());
			albumTrackListTask.setOnPostExecuteListener(new OnPostExecuteListener<JSONObject>() {
				@Override
				public void onPostExecute(JSONObject result) {
					onAlbumTrackListLoaded(result);
				}

				public void onAlbumTrackListLoaded(JSONObject result) {
					if (getAppContext() == null)
						return;
					if (result != null) {
						JSONArray array = result.optJSONArray("list");
						adapter = new MusicRoomListOrderAdapter(savedInstanceState, getAppContext(), toJsonList(array), listType);
						adapter.toggleActionMode();
						getDragSortListView().setMaxScrollSpeed(2.0f);
						getDragSortListView().setFloatAlpha(0.8f);
						getDragSortListView().setDropListener(dropListener);
						setListAdapter(adapter);
						headerView.setCount(adapter.getCheckedItemCount(), adapter.getCount(), true);
					}
				}
			});
			albumTrackListTask.execute(LoginInfo.userInfo.uid, albumId2 + "");
		}

	}

	// 리스트 순서저장
	final void saveAlbumListOrder() {
		// Nothing is sent without a uid. The progress dialog shown before execute is dismissed in
		// the callback, even when the result is null. In that case the screen stays open with the
		// current order, so the user can press save again.
		if (LoginInfo.userInfo.uid != null) {
			if (albumListOrderTask != null && !albumListOrderTask.isCancelled()) {
				albumListOrderTask.cancel(true);
			}
			albumListOrderTask = new UserAlbumListOrderTask(getAppContext());
			albumListOrderTask.setOnPostExecuteListener(new OnPostExecuteListener<JSONObject>() {
				@Override
				public void onPostExecute(JSONObject result) {
					onAlbumOrderSaved(result);
				}

				public void onAlbumOrderSaved(JSONObject result) {
					if (getAppContext() == null)
						return;
					dismissProgressDialog();
					if (result != null) {
						getActivity().setResult(Activity.RESULT_OK);
						showToastById(2131427461);
						finishActivity();
					}
				}
			});
			showProgressDialog();
			// Only the order string is passed; unlike the loads, no uid goes to this task.
			albumListOrderTask.execute(buildTrackOrderString());
		}
	}

	// 전체곡저장
	final void saveTotalTrackOrder() {
		if (LoginInfo.userInfo.uid != null) {
			if (totalTrackListOrderTask != null && !totalTrackListOrderTask.isCancelled()) {
				totalTrackListOrderTask.cancel(true);
			}
			totalTrackListOrderTask = new UserTotalTrackListOrderTask(getAppContext());
			// Handles the reply exactly like the album-list save: dismiss the dialog, then set
			// RESULT_OK, show the toast and finish only on a non-null result.
			totalTrackListOrderTask.setOnPostExecuteListener(new OnPostExecuteListener<JSONObject>() {
				@Override
				public void onPostExecute(JSONObject result) {
					onTotalOrderSaved(result);
				}

				public void onTotalOrderSaved(JSONObject result) {
					if (getAppContext() == null)
						return;
					dismissProgressDialog();
					if (result != null) {
						getActivity().setResult(Activity.RESULT_OK);
						showToastById(2131427461);
						finishActivity();
					}
				}
			});
			showProgressDialog();
			// As with the album save, the task receives the order string alone.
			totalTrackListOrderTask.execute(buildTrackOrderString());
		}
	}

	// 앨범내 순서 저장
	final void saveModifiedTrackOrder() {
		if (LoginInfo.userInfo.uid != null) {
			if (modifyTrackListOrderTask != null && !modifyTrackListOrderTask.isCancelled()) {
				modifyTrackListOrderTask.cancel(true);
			}
			modifyTrackListOrderTask = new UserAlbumModifyTrackListOrderTask(getAppContext());
			// Same reply handling as the other two saves.
			modifyTrackListOrderTask.setOnPostExecuteListener(new OnPostExecuteListener<JSONObject>() {
				@Override
				public void onPostExecute(JSONObject result) {
					onOrderSaved(result);
				}

				public void onOrderSaved(JSONObject result) {
					if (getAppContext() == null)
						return;
					dismissProgressDialog();
					if (result != null) {
						getActivity().setResult(Activity.RESULT_OK);
						showToastById(2131427461);
						finishActivity();
					}
				}
			});
			showProgressDialog();
			// The album id goes first and the joined track ids second.
			modifyTrackListOrderTask.execute(albumId2 + "", buildTrackOrderString());
		}
	}

	/**
	 * Fed by the delayed messages from the header move buttons. A message with what 0 selects the
	 * first row, and any other value selects the last row, adapter.getCount() - 1. Nothing happens
	 * once the context is gone.
	 */
	Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (getAppContext() == null)
				return;
			if (msg.what == 0) { // scroll top
				getDragSortListView().setSelection(0);
			} else { // scroll bottom
				getDragSortListView().setSelection(adapter.getCount() - 1);
			}
		}

	};

	@Override
	protected String getScreenName() {
		return "MusicRoomListOrder";
	}

}
