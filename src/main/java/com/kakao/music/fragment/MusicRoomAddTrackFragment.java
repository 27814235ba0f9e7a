/*
 * Lets the user pick albums from their own album list and adds one fixed set of track ids,
 * received as the "trackids" argument, to every checked album. loadTracks fetches the album list
 * for the logged-in uid and fills or refills the shared adapter. The bottom bar's right button
 * collects the checked album objects and hands them to addTracksToAlbum, which sends one add
 * request at a time and calls itself again from the callback until the list is empty. Returning
 * with RESULT_OK from the activity started by the header button reloads the list. On full success
 * the host activity gets RESULT_OK and is finished; a failed request stops the chain and reloads.
 */
package com.kakao.music.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.adapter.MusicRoomListStatusAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment.DEF_ACTIONBAR;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.task.UserAlbumAddTrackTask;
import com.kakao.music.task.UserAlbumListSimpleTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.task.base.BaseAsyncTask.OnPostExecuteListener;
import com.kakao.music.view.AlbumBottomView;
import com.kakao.music.view.AlbumBottomView.ALBUM_BOTTOM_TYPE;
import com.kakao.music.view.AlbumBottomView.OnBottomViewClickListener;
import com.kakao.music.view.AlbumHeaderView;
import com.tortara.android.framework.view.listview.DragSortListView;
import com.tortara.android.framework.view.listview.NeoListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicRoomAddTrackFragment extends BaseActionBarListFragment {
	
	/**
	 * Routes the base list view through getDragSortListView, so both accessors return the same
	 * DragSortListView instance.
	 */
	@Override
	public NeoListView getListView() {
		return getDragSortListView();
	}


	/**
	 * Stores the ids under "trackids", which readArguments reads back in onCreate; a fragment
	 * built without this factory has no arguments to read.
	 */
	public static MusicRoomAddTrackFragment newInstance(String trackIds) {
		MusicRoomAddTrackFragment fragment = new MusicRoomAddTrackFragment();
		Bundle args = new Bundle();
		args.putString("trackids", trackIds);
		fragment.setArguments(args);
		return fragment;
	}
	/**
	 * Track id string sent unchanged with every album in addTracksToAlbum; replaced by the
	 * argument value in readArguments.
	 */
	private String trackIds = "";
	@Override
	protected DEF_ACTIONBAR getActionBarType() {
		return DEF_ACTIONBAR.MUSICROOM_SIMPLE;
	}
	
	@Override
	protected void setupActionBar(View headerView, OnClickListener listener) {
		((TextView)headerView.findViewById(R.id.txt_header_title)).setText(getResourceString(R.string.musicroom_add_track));
	}

	@Override
	public int getLayoutResId() {
		return R.layout.empty_fragment_layout;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads trackIds here so it is set before any list is loaded or add request is sent.
		readArguments();
	}
	
	@Override
	public void findViews(View baseView) {
		super.findViews(baseView);
		// The header and bottom views go into placeholder layouts; their creators also keep them
		// in headerView and bottomView for later updates.
		LinearLayout headerLayout = (LinearLayout)baseView.findViewById(R.id.empty_header_layout);
		headerLayout.addView(createHeaderView());
		LinearLayout bottomLayout = (LinearLayout)baseView.findViewById(R.id.empty_bottom_layout);
		bottomLayout.addView(createBottomView());
		
		// Rows are only checked, never reordered.
		getDragSortListView().setDragEnabled(false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The saved-state bundle only matters if this load creates the adapter; later reloads pass
		// null.
		loadTracks(savedInstanceState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from startTrackPicker's request reloads; other returns keep the
		// current list and checks.
		if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
			loadTracks(null);
		}
	}

	private void readArguments() {
		Bundle arguments = getArguments();
		trackIds = arguments.getString("trackids");
	}
	
	/**
	 * Kept so updateAdapter can refresh the checked and total counts after each load.
	 */
	AlbumHeaderView headerView;
	private AlbumHeaderView createHeaderView() {
		headerView = new AlbumHeaderView(getAppContext());
		headerView.showGuide(true, getResourceString(R.string.musicaddtrack_notice));
		headerView.showNewCreateButton(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startTrackPicker();				
			}
		});
		
		return headerView;
	}

	final void startTrackPicker() {
		Intent intent = new Intent(getActivity(), StartFragmentActivity.class);
		// Request code 3001 must match the check in onActivityResult, or the list is not reloaded
		// on return.
		intent.putExtra("key_fragment", 1000);
		startActivityForResult(intent, 3001);
	}

	private AlbumBottomView bottomView;
	private AlbumBottomView createBottomView() {
		bottomView = new AlbumBottomView(getAppContext(), ALBUM_BOTTOM_TYPE.BTN2);
		bottomView.setBottomClickListener(new OnBottomViewClickListener() {

			@Override
			public void onLeft() {
				finishActivity();				
			}

			@Override
			public void onRight() {
				// Indices of checked rows; each row object is an album carrying "user_album_id",
				// which addTracksToAlbum reads.
				List<Integer> checkedItems = adapter.getCheckedItems(false);
				if (checkedItems.size()>0) {
					List<JSONObject> tracks = new ArrayList<JSONObject>();
					for (int index : checkedItems) {
						tracks.add((JSONObject) adapter.getItem(index));
					}
					
					addTracksToAlbum(tracks);
				}else {
					// With nothing checked no request is sent and the screen stays open.
					showMessage("선택된 앨범이 없습니다.");
	            }
					
			}

			@Override
			public void onCenter() {
			}

		});
		
		return bottomView;
	}
	
	private UserAlbumListSimpleTask albumListTask;
	MusicRoomListStatusAdapter adapter;
	/**
	 * Albums still waiting for an add request; shrinks by one per successful request.
	 */
	List tracks;
	
	public DragSortListView getDragSortListView() {
		return (DragSortListView) super.getListView();
	}
	
	/**
	 * A null array gives an empty list, so the adapter can still be built when the result has no
	 * "list" key.
	 */
	private List parseTracks(JSONArray jarr) {
		List albums = new ArrayList();
		if (jarr!=null) {
			for (int i = 0; i < jarr.length(); i++) {
				albums.add((JSONObject)jarr.opt(i));
			}
			return albums;
		}else {
			return albums;
		}
	}
	
	private void loadTracks(final Bundle bundle) {
        cancelTasks(new BaseAsyncTask[]{albumListTask});

        albumListTask = new UserAlbumListSimpleTask(getAppContext());
        albumListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
			
			@Override
			public void onPostExecute(Object result) {
				updateAdapter((JSONObject)result);
			}
			
			public void updateAdapter(JSONObject result) {
				// Skips the update when no context is available or the task returned no result,
				// leaving the list as it was.
				if (getAppContext()==null || result==null)
					return;
				
				JSONArray list = result.optJSONArray("list");
                // The first successful load builds the adapter in action mode so rows are
                // checkable; later loads reuse it and clear the checks first, so old indices don't
                // carry over to the new rows.
                if (adapter==null) {
                	adapter = new MusicRoomListStatusAdapter(bundle,getAppContext(), parseTracks(list), 0);
                    adapter.toggleActionMode();
                    setListAdapter(adapter);
                }else {
                	adapter.checkAll(false);
                	adapter.clear();
                	for (int i = 0; list != null && i < list.length(); i++) {
                		adapter.add(list.optJSONObject(i));
					}
                }
                // After a reload this shows, for example, 0 checked of 5 albums.
                headerView.setCount(adapter.getCheckedItemCount(), adapter.getCount(), false);
			}
		});
        albumListTask.execute(LoginInfo.userInfo.uid);
	}
	
	private UserAlbumAddTrackTask addTrackTask;
	// Adds the tracks to the selected albums one by one; the next album is sent once the previous request succeeded.
	private void addTracksToAlbum(List tracks) {
		this.tracks = tracks;
		if (tracks.size()>0) {
			// Always sends the head of the list, and the callback removes that same object on
			// success: with albums A, B, C checked, A is sent, then B, then C, then the empty list
			// reaches the else branch.
			final JSONObject trackObject =(JSONObject)this.tracks.get(0);
			final String userAlbumId = trackObject.optString("user_album_id");
			
	        cancelTasks(new BaseAsyncTask[]{addTrackTask});
	        
	        addTrackTask = new UserAlbumAddTrackTask(getAppContext());
	        addTrackTask.setOnPostExecuteListener(new OnPostExecuteListener() {
				
				@Override
				public void onPostExecute(Object result) {
					onTrackAdded((JSONObject)result);
				}
				
				// A null result dismisses the dialog and ends the chain. A message is shown and the
				// album list is reloaded, which clears all checks; there is no retry.
				public void onTrackAdded(JSONObject result) {
					dismissProgressDialog();
					if (result!=null) {
						MusicRoomAddTrackFragment.this.tracks.remove(trackObject);
						addTracksToAlbum(MusicRoomAddTrackFragment.this.tracks);
					} else if (getAppContext() != null) {
						showMessage("앨범에 곡을 추가하지 못했습니다.");
						loadTracks(null);
					}
				}
			});
	        // onTrackAdded dismisses the dialog however the request ends; the next album's request
	        // shows it again.
	        showProgressDialog();
	        addTrackTask.execute(userAlbumId, trackIds);
		}else {
			// Reached only after every album's request succeeded, because onRight never calls this
			// with an empty list; RESULT_OK tells the caller the tracks were added.
			getActivity().setResult(Activity.RESULT_OK);
			showMessage("선택하신 곡을 앨범에 추가했습니다.");
			finishActivity();
		}
	}
	
	@Override
	protected String getScreenName() {
		return "MusicRoomAddTrack";
	}

}
