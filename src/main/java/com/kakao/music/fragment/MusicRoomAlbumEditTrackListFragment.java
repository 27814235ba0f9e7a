/*
 * Shows all tracks of the logged-in user as a checkable list, pre-checks the ids passed in the
 * "track" argument, and returns the checked ids to the calling activity. The "type" argument
 * chooses the title and header setup for values 0 and 1. onActivityCreated builds the adapter and
 * starts loadTrackList, whose callback attaches the adapter, pre-checks rows through
 * checkPreviousTracks and updates the header count. onListSelectItemClick caps the checks at 100.
 * The right bottom button puts getCheckedTrackIds into the result intent as "track" and finishes;
 * the left button finishes with the result set to 0 in onActivityCreated.
 */
package com.kakao.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.MusicRoomAlbumEditTrackListAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment.DEF_ACTIONBAR;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.task.UserTotalTrackSimpleListTask;
import com.kakao.music.task.base.BaseAsyncTask.OnPostExecuteListener;
import com.kakao.music.view.AlbumBottomView;
import com.kakao.music.view.AlbumBottomView.ALBUM_BOTTOM_TYPE;
import com.kakao.music.view.AlbumBottomView.OnBottomViewClickListener;
import com.kakao.music.view.AlbumHeaderView;
import com.tortara.android.framework.view.listview.DragSortListView;
import com.tortara.android.framework.view.listview.NeoListView;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class MusicRoomAlbumEditTrackListFragment extends BaseActionBarListFragment {

	@Override
	public NeoListView getListView() {
		return getDragSortListView();
	}

	public static MusicRoomAlbumEditTrackListFragment newInstance(int type, String track) {
		MusicRoomAlbumEditTrackListFragment fragment = new MusicRoomAlbumEditTrackListFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("track", track);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 0 and 1 pick the header title; any other value leaves the title and header setup unchanged.
	 */
	private int trackType = 0;
	/**
	 * Previously chosen ids joined with "|", the same form getCheckedTrackIds produces; given to
	 * the adapter and matched in checkPreviousTracks.
	 */
	private String trackIds = "";

	@Override
	protected DEF_ACTIONBAR getActionBarType() {
		return DEF_ACTIONBAR.MUSICROOM_SIMPLE;
	}

	@Override
	protected void setupActionBar(View headerView, OnClickListener listener) {
		if (this.trackType == 0) {
			((TextView) headerView.findViewById(R.id.txt_header_title)).setText(getResourceString(R.string.track_list));
		} else if (this.trackType == 1) {
			((TextView) headerView.findViewById(R.id.txt_header_title)).setText(getResourceString(R.string.musicroom_album_track_list));
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.empty_fragment_layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
	}

	@Override
	public void findViews(View baseView) {
		super.findViews(baseView);
		// Rows are only checked, never reordered.
		getDragSortListView().setDragEnabled(false);
		((LinearLayout) baseView.findViewById(R.id.empty_header_layout)).addView(createHeaderView());
		((LinearLayout) baseView.findViewById(R.id.empty_bottom_layout)).addView(createBottomView());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 0 is Activity.RESULT_CANCELED, so leaving by the left button reports no change; onRight
		// replaces it with -1.
		getActivity().setResult(0);
		// The adapter exists before the first load so the list callback can fill it;
		// savedInstanceState reaches the adapter only here.
		this.adapter = new MusicRoomAlbumEditTrackListAdapter(savedInstanceState, getAppContext());
		this.adapter.setCheckedTrackIds(this.trackIds);
		this.adapter.toggleActionMode();
		loadTrackList();
	}

	private void readArguments() {
		this.trackIds = getArguments().getString("track");
		this.trackType = getArguments().getInt("type");
	}

	private UserTotalTrackSimpleListTask trackListTask;

	private void loadTrackList() {
		// Without a uid nothing is loaded and no adapter is attached to the list.
		if (LoginInfo.userInfo.uid != null) {
			if (this.trackListTask != null && !this.trackListTask.isCancelled()) {
				this.trackListTask.cancel(true);
			}
			this.trackListTask = new UserTotalTrackSimpleListTask(getAppContext());
			this.trackListTask.setOnPostExecuteListener(new OnPostExecuteListener() {

				@Override
				public void onPostExecute(Object result) {
					updateTrackList((JSONObject) result);
				}

				public void updateTrackList(JSONObject result) {
					if (MusicRoomAlbumEditTrackListFragment.this.getAppContext() != null && result != null) {
						// Pre-checking runs after the tracks are set because it looks rows up by
						// index; the header then shows, for example, 3 checked of 40.
						MusicRoomAlbumEditTrackListFragment.this.adapter.setTracks(result.optJSONArray("list"));
						MusicRoomAlbumEditTrackListFragment.this.setListAdapter(MusicRoomAlbumEditTrackListFragment.this.adapter);
						MusicRoomAlbumEditTrackListFragment.this.adapter.notifyDataSetChanged();
						MusicRoomAlbumEditTrackListFragment.this.checkPreviousTracks();
						MusicRoomAlbumEditTrackListFragment.this.headerView.setCount(MusicRoomAlbumEditTrackListFragment.this.adapter.getCheckedItemCount(), MusicRoomAlbumEditTrackListFragment.this.adapter.getCount(), true);
					}
				}
			});
			this.trackListTask.execute(LoginInfo.userInfo.uid);
		}
	}

	@Override
	public void onListSelectItemClick(long position, boolean checked, int checkedItemCount) {
		// The count already includes the row just clicked: with 100 checked, checking one more
		// gives 101, so that row is unchecked again and the base handling and header update are
		// skipped.
		if (checkedItemCount > 100) {
			showMessage("앨범에는 100곡까지 담을 수 있습니다.");
			this.adapter.setItemChecked((int) position, false);
			return;
		}
		super.onListSelectItemClick(position, checked, checkedItemCount);
		this.headerView.setCount(checkedItemCount, this.adapter.getCount(), true);
	}

	AlbumHeaderView headerView;

	MusicRoomAlbumEditTrackListAdapter adapter;

	public DragSortListView getDragSortListView() {
		return (DragSortListView) super.getListView();
	}

	private AlbumHeaderView createHeaderView() {
		this.headerView = new AlbumHeaderView(getAppContext());
		// Both known types hide select-all, the guide and the move button and show the album hint
		// instead.
		if (this.trackType == 0 || this.trackType == 1) {
			this.headerView.showSelectAllBtn(false);
			this.headerView.showGuide(false, "");
			this.headerView.showAlbumHint(true);
			this.headerView.showMoveBtn(false);
		}
		this.headerView.setHeaderClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return this.headerView;
	}

	private AlbumBottomView bottomView;

	private AlbumBottomView createBottomView() {
		this.bottomView = new AlbumBottomView(getAppContext(), ALBUM_BOTTOM_TYPE.BTN2);
		this.bottomView.setBottomClickListener(new OnBottomViewClickListener() {

			@Override
			public void onLeft() {
				finishActivity();
			}

			@Override
			public void onRight() {
				// -1 is Activity.RESULT_OK; the caller reads the joined ids from the "track"
				// extra, which is "" when nothing is checked.
				Intent intent = new Intent();
				intent.putExtra("track", getCheckedTrackIds());
				getActivity().setResult(-1, intent);
				finishActivity();
			}

			@Override
			public void onCenter() {
			}
		});
		return this.bottomView;
	}

	// Returns the track ids of the checked rows joined with "|".
	final String getCheckedTrackIds() {
		ArrayList<Integer> checkedItems = this.adapter.getCheckedItems(false);
		if (checkedItems.size() > 0) {
			StringBuilder sb = new StringBuilder();
			Iterator it = checkedItems.iterator();
			while (it.hasNext()) {
				// Each row object holds a nested "track" object whose "track_id" is appended
				// followed by a separator.
				sb.append(new StringBuilder(String.valueOf(this.adapter.getItemObject(((Integer) it.next()).intValue()).optJSONObject("track").optString("track_id"))).append("|").toString());
			}
			// Rows with ids 12 and 34 build "12|34|", and the substring drops the trailing
			// separator to give "12|34".
			return sb.substring(0, sb.length() - 1).toString();
		}
		return "";
	}

	final void checkPreviousTracks() {
		for (int i = 0; i < this.adapter.getCount(); i++) {
			// With trackIds "12|345", id "34" is tested as "|34|" against "|12|345|" and not
			// found, while "345" matches; empty ids are never checked.
			String trackId = this.adapter.getItemObject(i).optJSONObject("track").optString("track_id");
			// This is an exact match on each id in the joined id string.
			if (trackId.length() > 0 && ("|" + this.trackIds + "|").contains("|" + trackId + "|")) {
				this.adapter.setItemChecked(i, true);
			}
		}
	}

	@Override
	protected String getScreenName() {
		return "MusicRoomAlbumEditTrackList";
	}
}
