/*
 * Shows star music rooms from a local database cursor and refreshes them from the network when the
 * cache is empty or judged stale by MiscUtils.isWithinOneHour on its date_update column.
 * onActivityCreated reads the cached ALL list, and if it cannot use it, fetchRoomList starts a
 * request. RoomListListener passes the response's "list" array to saveRoomsToDb, and
 * RoomsSavedListener then requeries with the current friendType and installs the adapter. A popup
 * menu on the left action-bar button changes friendType, updates the subtitle and requeries
 * through refreshList. The static listener classes hold the fragment and work on its
 * package-private fields.
 */
package com.kakao.music.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.PopupMenu$OnMenuItemClickListener;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.StarMusicRoomListAdapter;
import com.kakao.music.api.KakaoDb;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.task.StarMusicRoomDBTask;
import com.kakao.music.task.StarMusicRoomListTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.MiscUtils;
import com.tortara.android.framework.view.listview.NeoListView;
import com.tortara.android.framework.view.listview.SectionIndexableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StarMusicRoomListFragment extends BaseActionBarListFragment {

	/**
	 * Filled by StarMusicRoomListFragment$$ViewInjector.inject and nulled by its reset;
	 * onActivityCreated and FriendTypeMenuListener dereference them.
	 */
	TextView mActionBarTitle;
	TextView mActionBarSubTitle;

	/**
	 * Starts at ALL and is changed only by FriendTypeMenuListener; refreshList and
	 * RoomsSavedListener read it when requerying.
	 */
	public KakaoDb.FRIENDTYPE friendType = KakaoDb.FRIENDTYPE.ALL;
	StarMusicRoomListAdapter adapter;
	/**
	 * At most one task of each kind is kept: starting a new fetch or save cancels the previous one
	 * through cancelTasks before replacing the field.
	 */
	private StarMusicRoomDBTask dbTask;
	private StarMusicRoomListTask roomListTask;
	KakaoDb db;
	/**
	 * Created on the first tap of the left action-bar button and reused on later taps.
	 */
	PopupMenu popupMenu;

	@Override
	public NeoListView getListView() {
		return getSectionListView();
	}

	public static StarMusicRoomListFragment newInstance() {
		return new StarMusicRoomListFragment();
	}	
	
	public SectionIndexableListView getSectionListView(){
		// The cast assumes the layout's list is a SectionIndexableListView; any other list type
		// throws ClassCastException here and in every caller.
		return (SectionIndexableListView) super.getListView();
	}		
	@Override
	protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
		return BaseActionBarFragment.DEF_ACTIONBAR.SPINNER;
	}

	@Override
	protected void setupActionBar(View view, View.OnClickListener v) {
		// The passed listener v is ignored; only the left button gets a handler, which opens the
		// friend-type popup.
		view.findViewById(R.id.actionbar_left).setOnClickListener(
				new ActionBarLeftClickListener(this));
	}

	@Override
	protected void onActionBarClick(View view) {
		super.onActionBarClick(view);
		switch (view.getId()) {
		case R.id.btn_back_stack:
			getActivity().onBackPressed();
			break;
		}
	}

	
    @Override
    public int getLayoutResId() {
        return R.layout.star_musicroom_list_fragment;
    }	
    
	@Override
	public void findViews(View v) {
		super.findViews(v);
		// db is first assigned here, and onActivityCreated, refreshList and RoomsSavedListener all
		// query it, so findViews has to run before them.
		db = KakaoDb.getInstance(getAppContext());
		
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getSectionListView().setFastScrollEnabled(true);
		
		mActionBarTitle.setText(getResourceString(R.string.star_title));
		mActionBarSubTitle.setText(getResourceString(R.string.subtitle_allupdate)) ;
		
		// The first query always uses ALL, whatever friendType holds. moveToFirst positions the
		// cursor so isCacheStale can read the first row's date_update. With 5 rows and a fresh
		// first row the cached list is shown at once; with 0 rows or a stale first row a network
		// fetch starts. In that case the adapter already exists but is not attached until
		// RoomsSavedListener calls setListAdapter.
		try {
			Cursor c = db.getStarMusicList(KakaoDb.FRIENDTYPE.ALL);			
			c.moveToFirst();
			adapter = new StarMusicRoomListAdapter(savedInstanceState, getAppContext() , c );
			adapter.setFriendType( friendType);
			int count = c.getCount();
			if (count != 0 && !isCacheStale(c)){
				setListAdapter(adapter);
			}else {
				fetchRoomList();				
			}
		} catch (SQLiteException e) {
			fetchRoomList();
		}
	}
	
	final void refreshList() {
		// Before onActivityCreated has built an adapter there is nothing to requery, so a menu
		// choice only updates friendType.
		if (adapter == null)
			return;
		Cursor c = db.getStarMusicList(friendType);	
		adapter.setFriendType(friendType);
		adapter.changeCursor(c);
		// Fast scroll with a section index is enabled only for nickname order; the other orders
		// turn it off.
		if (friendType == KakaoDb.FRIENDTYPE.ALL_NICKNAME){
			getSectionListView().setFastScrollEnabled(true);
			getSectionListView().setSectionAdapter(adapter);
		}else {
			getSectionListView().setFastScrollEnabled(false);			
		}
	}
	
    
	/**
	 * DB에 저장된 캐시가 만료되었는지를 검사한다.
	 * 
	 * @param c
	 *            만료여부가 체크될 커서
	 * @return 만료되었으면 true
	 */
	private boolean isCacheStale(Cursor c) {
		// Reads date_update from the cursor's current row, so the cursor must sit on a row. A
		// missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
		return !MiscUtils.isWithinOneHour(c.getLong(c
				.getColumnIndexOrThrow("date_update")));
	}
	
	
	@Override
	public void onListItemClick(NeoListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// Each row's nickname view carries the owner's JSON string as its tag; if it fails to
		// parse, jo stays null and the click is ignored.
		View nickname = v.findViewById(R.id.nickname);
		String jsonData = (String) nickname.getTag();
		JSONObject jo = null;
		try {
			jo = new JSONObject(jsonData);
		} catch (JSONException e) {
		}
		if (jo!=null){
			UserInfo owner = UserInfo.fromJson(jo);
			goMusicRoom2(owner);
		}		
	}	


	private void fetchRoomList() {
		// Cancelling the in-flight request first means only the newest response reaches
		// RoomListListener and saveRoomsToDb.
		cancelTasks(new BaseAsyncTask[] { roomListTask });

		roomListTask = new StarMusicRoomListTask(getAppContext());
		roomListTask.setOnPostExecuteListener(new RoomListListener(this));
		roomListTask.execute();
	}
	
	void saveRoomsToDb(JSONArray array) {
		// A response without a "list" array saves nothing and leaves the shown list as it was.
		if (array == null)
			return;

		cancelTasks(new BaseAsyncTask[] { dbTask });
		dbTask = new StarMusicRoomDBTask(getAppContext());
		dbTask.setOnPostExecuteListener(new RoomsSavedListener(this));
		dbTask.execute(new JSONArray[] { array });
	}	

	@Override
	protected String getScreenName() {
		return "StarMusicRoomList";
	}


	static class ActionBarLeftClickListener implements View.OnClickListener {
		final StarMusicRoomListFragment fragment;

		ActionBarLeftClickListener(StarMusicRoomListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// The popup and its menu listener are built once and shown again on later taps.
			if (this.fragment.popupMenu == null) {
				this.fragment.popupMenu = new PopupMenu(this.fragment.getActivity(), v);
				this.fragment.popupMenu.getMenuInflater().inflate(R.menu.star_musicroom_popup_menu, this.fragment.popupMenu.getMenu());
				this.fragment.popupMenu.setOnMenuItemClickListener(new FriendTypeMenuListener(this));
			}
			this.fragment.popupMenu.show();
		}
	}

	static class FriendTypeMenuListener implements PopupMenu$OnMenuItemClickListener {
		final ActionBarLeftClickListener clickListener;

		FriendTypeMenuListener(ActionBarLeftClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The default subtitle covers an item id outside the three cases; friendType then
			// stays as it was, but the subtitle is still reset and the list is requeried.
			String subTitle = this.clickListener.fragment.getResourceString(R.string.subtitle_allupdate) ;
			switch (item.getItemId()) {
			case R.id.menu_item_all_update:
				this.clickListener.fragment.sendGaEvent("메인", "스타뮤직룸",
						"업데이트");
				subTitle = this.clickListener.fragment.getResourceString(R.string.subtitle_allupdate) ;
				this.clickListener.fragment.friendType = KakaoDb.FRIENDTYPE.ALL;
				break;
			case R.id.menu_item_total_listen:
				this.clickListener.fragment.sendGaEvent("메인", "스타뮤직룸",
						"총보유곡");
				subTitle = this.clickListener.fragment.getResourceString(R.string.subtitle_totalholdtrack) ;
				this.clickListener.fragment.friendType = KakaoDb.FRIENDTYPE.TOTAL_TRACK;
				break;
			case R.id.menu_item_nicename_order:
				this.clickListener.fragment.sendGaEvent("메인", "스타뮤직룸",
						"이름순");
				subTitle = this.clickListener.fragment.getResourceString(R.string.subtitle_name_order) ;
				this.clickListener.fragment.friendType = KakaoDb.FRIENDTYPE.ALL_NICKNAME;
				break;
			}
			this.clickListener.fragment.mActionBarSubTitle.setText(subTitle);
			this.clickListener.fragment.refreshList();
			// Returning false tells PopupMenu the click was not consumed.
			return false;
		}
	}

	static class RoomListListener implements BaseAsyncTask.OnPostExecuteListener {
		final StarMusicRoomListFragment fragment;

		RoomListListener(StarMusicRoomListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPostExecute(Object result) {
			JSONObject json = (JSONObject) result;
			handleRoomList(json);
		}

		public void handleRoomList(JSONObject json) {
			// A null JSON result or a missing app context drops the response without touching the
			// list.
			if (json == null || this.fragment.getAppContext() == null) {
				return;
			}
			JSONArray array = json.optJSONArray("list");
			this.fragment.saveRoomsToDb(array);
		}
	}

	static class RoomsSavedListener implements BaseAsyncTask.OnPostExecuteListener {
		final StarMusicRoomListFragment fragment;

		RoomsSavedListener(StarMusicRoomListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPostExecute(Object result) {
			handleDbSaved((Boolean) result);
		}

		public void handleDbSaved(Boolean result) {
			if (this.fragment.getAppContext() == null || !result) {
				return;
			}
			// Requerying with the current friendType means a menu choice made while the fetch and
			// save ran is applied to the fresh data.
			Cursor c = this.fragment.db.getStarMusicList(this.fragment.friendType);
			if (this.fragment.adapter == null) {
				// This branch runs only when no adapter exists yet, such as after a
				// SQLiteException in onActivityCreated. The saved-state bundle is null here.
				this.fragment.adapter = new StarMusicRoomListAdapter(null, this.fragment.getAppContext(), c);
				this.fragment.adapter.setFriendType(this.fragment.friendType);
			}
			this.fragment.adapter.changeCursor(c);
			this.fragment.setListAdapter(this.fragment.adapter);
		}
	}
}
