/*
 * Shows one of three checkable lists, chosen by the "type" argument: the user's albums (0), all
 * their tracks (1), or the tracks of one album (2). The user can mark checked rows open or closed,
 * or delete them. newInstance stores the type and album id, and readArguments copies them into
 * listType and albumId3. findViews, setupActionBar and the load dispatch in onActivityCreated all
 * branch on listType. Every action task sends the checked rows' ids joined by getSelectedIds. On
 * success it sets RESULT_OK on the host activity and reloads the list into the same adapter.
 */
package com.kakao.music.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.MusicRoomListStatusAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.task.TrackRemoveFromPurchasedTracksTask;
import com.kakao.music.task.UserAlbumListSimpleTask;
import com.kakao.music.task.UserAlbumRemoveTask;
import com.kakao.music.task.UserAlbumStatusTask;
import com.kakao.music.task.UserAlbumTrackRemoveFromAlbumTask;
import com.kakao.music.task.UserAlbumTrackSimpleListTask;
import com.kakao.music.task.UserAlbumTrackStatusTask;
import com.kakao.music.task.UserTotalTrackSimpleListTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.view.AlbumBottomView;
import com.kakao.music.view.AlbumHeaderView;
import com.tortara.android.framework.dialog.SimpleDialogFragment;
import com.tortara.android.framework.view.listview.DragSortListView;
import com.tortara.android.framework.view.listview.NeoListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicRoomListStatusFragment extends BaseActionBarListFragment {
	

	// 0은 앨범, 1은 모든 곡, 2는 앨범곡
    int listType = 0;
    
    /**
     * Header that shows checked count against total; its select-all button toggles every row, and
     * each load or check change refreshes its count.
     */
    AlbumHeaderView headerView;    
    /**
     * Bottom bar whose left, center and right buttons map to open, close and delete.
     */
    private AlbumBottomView bottomView;
    /**
     * Casts the base list view, so the layout's list must be a DragSortListView or a
     * ClassCastException follows; getListView returns the same cast object.
     */
    public DragSortListView getDragListView() {
    	return (DragSortListView) super.getListView();
    }
    @Override
    public NeoListView getListView() {
    	return getDragListView();
    }
    /**
     * Stays null until the first load result arrives; later loads keep this instance on the list
     * and only clear and re-add its rows.
     */
    MusicRoomListStatusAdapter adapter;

	@Override
	protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
		return BaseActionBarFragment.DEF_ACTIONBAR.MUSICROOM_SIMPLE;
	}

	@Override
	protected String getScreenName() {
		return "MusicRoomListStatus";
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_albumlist;
	}
	
	/**
	 * Picks the title from listType; any value other than 0, 1 or 2 leaves the layout's title text
	 * unchanged.
	 */
	@Override
	protected void setupActionBar(View view, View.OnClickListener btnListener) {
		if (listType == 0) {
			((TextView) view.findViewById(R.id.text_title)).setText(getResString(R.string.text_all_albums));
		} else if (listType == 2) {
			((TextView) view.findViewById(R.id.text_title)).setText(getResString(R.string.text_listtype_albumtracks));
		} else if (listType == 1) {
			((TextView) view.findViewById(R.id.text_title)).setText(getResString(R.string.text_listtype_totaltracks));
		}
	}

	/**
	 * The album id is only read for type 2, where it goes to the album-track load and remove tasks
	 * as a decimal string.
	 */
	public static MusicRoomListStatusFragment newInstance(int listType, long albumId) {
		MusicRoomListStatusFragment f = new MusicRoomListStatusFragment();
		Bundle args = new Bundle();
		args.putInt("type", listType);
		args.putLong("albumid", albumId);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run here so listType and albumId3 are set before the views and the first load,
		// which branch on them, are built.
		readArguments();
	}	
	@Override
	public void findViews(View view) {
		super.findViews(view);
		((LinearLayout) view.findViewById(R.id.header_frame)).addView(createHeaderView());
		((LinearLayout) view.findViewById(R.id.bottom_frame)).addView(createBottomView());
		// The list is used only for checking rows, so reordering by drag is turned off.
		getDragListView().setDragEnabled(false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Exactly one load runs per type; an unknown type loads nothing and only notifies an
		// invalid action.
		if (listType == 1) {	// Total tracks
			loadTotalTracks(savedInstanceState);
		} else if (listType == 2) {	// Tracks from Album
			loadAlbumTracks(savedInstanceState);
		} else if (listType == 0) {	// Albums
			loadAlbumList(savedInstanceState);
		} else {
			notifyInvalidAction();
		}
	}
	
	/*
	 * read list type and album id from the fragment arguments
	 */
	private long albumId3 = 0;
	/**
	 * A missing "type" key reads as 0, so the fragment falls back to the album list; a missing
	 * album id reads as 0.
	 */
	private void readArguments() {
		listType = getArguments().getInt("type");
		albumId3 = getArguments().getLong("albumid");
	}
    @Override
    public void onListSelectItemClick(long id, boolean isChecked, int position) {
        // The last argument to setCount is false only for the album list, matching the flag
        // loadAlbumList passes, and true for both track lists.
        super.onListSelectItemClick(id, isChecked, position);
        if (listType == 0) {
			headerView.setCount(position, adapter.getCount(), false);
        } else {
			headerView.setCount(position, adapter.getCount(), true);
        }
    }

	/**
	 * Only the select-all button is shown; guide, album hint and move button are hidden. Builds a
	 * new header and stores it in headerView.
	 */
	private AlbumHeaderView createHeaderView() {
		headerView = new AlbumHeaderView(getParentActivity());
		headerView.showSelectAllBtn(true);
		headerView.showGuide(false, "");
		headerView.showAlbumHint(false);
		headerView.showMoveBtn(false);
		headerView.setHeaderClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.btn_select_all:
						// If every row is already checked, all are unchecked, otherwise all become
						// checked; with 3 of 5 checked a click checks all 5.
						if (adapter.getCheckedItemCount() == adapter.getCount()) {
							adapter.checkAll(false);
						} else {
							adapter.checkAll(true);
						}
						break;
				}	
			}
		});
		return headerView;
	}
  	/**
  	 * Album-track lists get the two-button bar and the other lists the three-button bar. Each
  	 * handler first rejects an empty list or an empty selection with notifyInvalidAction.
  	 */
  	private AlbumBottomView createBottomView() {
  		if (listType == 2) {
  			bottomView = new AlbumBottomView(getParentActivity(), AlbumBottomView.ALBUM_BOTTOM_TYPE.BTN2);
  		} else {
  			bottomView = new AlbumBottomView(getParentActivity(), AlbumBottomView.ALBUM_BOTTOM_TYPE.BTN3);
  		}
  		bottomView.setBottomClickListener(new AlbumBottomView.OnBottomViewClickListener() {
			@Override
			public void onRight() {
				// 삭제 : 앨범, 트랙
		          if (adapter.getCount() == 0 || adapter.getCheckedItemCount() == 0) {
		        	  notifyInvalidAction();
		          } else {
						// Album and all-track deletes first ask for confirmation; the work starts
						// in onPositiveButtonClicked with the dialog's request code. Album-track
						// removal runs at once without a dialog.
						if (listType == 0) {
							SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
									.setTitle("앨범 삭제")
									.setMessage(getResText(R.string.text_message_remove_albums))
									.setPositiveButtonText(R.string.text_ok)
									.setNegativeButtonText(R.string.text_cancel)
									.setCancelable(false)
									.setRequestCode(DIALOG_REQUEST_REMOVE_ALBUMS)
									.setTag(String.valueOf(DIALOG_REQUEST_REMOVE_ALBUMS))
									.show();
	                	} else if (listType == 2) {
	                		removeTracksFromAlbum();
						} else if (listType == 1) {	// tracklist
							SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
									.setTitle("곡 삭제")
									.setMessage(getResText(R.string.text_message_remove_tracks))
									.setPositiveButtonText(R.string.text_ok)
									.setNegativeButtonText(R.string.text_cancel)
									.setCancelable(false)
									.setRequestCode(DIALOG_REQUEST_REMOVE_TRACKS)
									.setTag(String.valueOf(DIALOG_REQUEST_REMOVE_TRACKS))
									.show();
			          }
		          }				
			}
			@Override
			public void onLeft() {
				// 공개 : 앨범, 트랙
		          if (adapter.getCount() == 0 || adapter.getCheckedItemCount() == 0) {
		        	  notifyInvalidAction();
		          } else {
		        	  if (listType == 0) {
		                  updateAlbumStatus("open");	                		
		        	  } else if (listType == 2) {
		        		  // Tracks inside a single album cannot be opened from here, so this
		        		  // action is rejected.
		        		  notifyInvalidAction();
		        	  } else if (listType == 1) {
		                  updateTrackStatus("open");
		        	  }
		          }				
			}
			@Override
			public void onCenter() {
				// 비공개 : 앨범, 트랙
		          if (adapter.getCount() == 0 || adapter.getCheckedItemCount() == 0) {
		        	  notifyInvalidAction();
		          } else {
            		  // Only the album list and the all-track list have a close action; for album
            		  // tracks nothing runs.
            		  if (listType == 0) {
                          updateAlbumStatus("close");
                	  } else if (listType == 1) { // tracks list
                         updateTrackStatus("close");
            		  }
		          }
				
			}
  		});
  		  		
  		return bottomView;
  	}
    /**
     * Request codes that tell the two delete confirmations apart; each dialog's tag is the same
     * number as a string.
     */
    private final int DIALOG_REQUEST_REMOVE_ALBUMS = 1003;
    private final int DIALOG_REQUEST_REMOVE_TRACKS = 1004;
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		super.onPositiveButtonClicked(requestCode);

		// Codes other than these two are handled only by the superclass call above.
		switch(requestCode) {
			case DIALOG_REQUEST_REMOVE_ALBUMS:
				removeAlbums();
				break;
				
			case DIALOG_REQUEST_REMOVE_TRACKS:
				removePurchasedTracks();
				break;
		}
	
	}	
	/**
	 * Copies the array into a list for the adapter; a null array gives an empty list. Each element
	 * is cast, so a non-object element throws ClassCastException.
	 */
	private List parseItems(JSONArray il) {
		List<JSONObject> arr = new ArrayList<JSONObject>();

		if (il != null) {
			JSONObject o;
			for (int i=0; i<il.length(); i++) {
				o = (JSONObject)il.opt(i);
				arr.add(o);
			}
		}
		
		return arr;		
	}
	/**
	 * Albums are identified by "user_album_id" and tracks by the nested "track" object's
	 * "track_id"; each id is followed by "|".
	 */
	private String getSelectedIds() {
		StringBuilder sb = new StringBuilder();
		ArrayList<Integer> items = adapter.getCheckedItems(true);
        if (listType == 0) {	// Albums
                    for (int pos: items) {
				JSONObject o = (JSONObject) adapter.getItem(pos);
				sb.append(o.optString("user_album_id")).append("|");
			}
		} else if (listType == 2 || listType == 1) {	// album or totaltracks tracks 
			for (int pos: items) {
				JSONObject o = (JSONObject) adapter.getItem(pos);
				sb.append(o.optJSONObject("track").optString("track_id")).append("|");
			}
        } else {
        	notifyInvalidAction();
        }
		
		// Drops the trailing separator: checked ids 11 and 42 build "11|42|" and return "11|42";
		// with nothing checked the result is "".
		return sb.length()>1 ? sb.substring(0, sb.length()-1).toString() : "";
	}

	
	/**
	 * One field per task kind, so a new run of a kind can cancel the previous instance of that
	 * kind that is not yet cancelled.
	 */
	private UserAlbumListSimpleTask albumListTask;
	private UserTotalTrackSimpleListTask totalTrackListTask;
	private UserAlbumTrackSimpleListTask albumTrackListTask;
	private UserAlbumRemoveTask albumRemoveTask;
	private UserAlbumStatusTask albumStatusTask;
	private UserAlbumTrackStatusTask albumTrackStatusTask;
	private UserAlbumTrackRemoveFromAlbumTask albumTrackRemoveTask;
	private TrackRemoveFromPurchasedTracksTask purchasedTrackRemoveTask;
	

	/**
	 * Does nothing while no user id is logged in. A result that arrives after the fragment has
	 * lost its activity, or a null result, is ignored.
	 */
	private void loadAlbumList(final Bundle savedInstanceState) {
		if (LoginInfo.userInfo.uid == null) {
			return;
		}
		
		if (albumListTask != null && !albumListTask.isCancelled()) {
			albumListTask.cancel(true);
		}
		
		albumListTask = new UserAlbumListSimpleTask(getParentActivity());
		albumListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {	
			@Override
			public void onPostExecute(Object object) {
				JSONObject jo = (JSONObject) object;
				handleResult(jo);
			}
			public void handleResult(JSONObject jo) {
				if (getParentActivity() == null)	return;
				if (jo == null)		return;
			
				JSONArray jarr = jo.optJSONArray("list");
				// The first result creates the adapter in action mode with the saved state; later
				// results uncheck every row, then replace all rows, so a refreshed list starts
				// with nothing checked.
				if (adapter == null) {
                   	adapter = new MusicRoomListStatusAdapter(savedInstanceState, getParentActivity(), parseItems(jarr), listType);
                   	adapter.toggleActionMode();
    				setListAdapter(adapter);
				} else {
					adapter.checkAll(false);
					adapter.clear();
					for (int i=0; i<jarr.length(); i++) {
						adapter.add(jarr.optJSONObject(i));
					}
				}
				// Shows checked rows against total rows; the false flag is used only for albums.
				headerView.setCount(adapter.getCheckedItemCount(), adapter.getCount(), false);
				
			}
		});
		// The user id is the only task parameter for the album list.
		albumListTask.execute(LoginInfo.userInfo.uid);		

	}
	/**
	 * Same flow as loadAlbumList, with the header flag set to true.
	 */
	private void loadTotalTracks(final Bundle savedInstanceState) {
		if (LoginInfo.userInfo.uid == null) {
			return;
		}
		
		if (totalTrackListTask != null && !totalTrackListTask.isCancelled()) {
			totalTrackListTask.cancel(true);
		}
		
		totalTrackListTask = new UserTotalTrackSimpleListTask(getParentActivity());
		totalTrackListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {	
			@Override
			public void onPostExecute(Object object) {
				JSONObject jo = (JSONObject) object;
				handleResult(jo);
			}
			public void handleResult(JSONObject jo) {
				if (getParentActivity() == null)	return;
				if (jo == null)		return;
			
				JSONArray jarr = jo.optJSONArray("list");
				if (adapter == null) {
                   	adapter = new MusicRoomListStatusAdapter(savedInstanceState, getParentActivity(), parseItems(jarr), listType);
                   	adapter.toggleActionMode();
    				setListAdapter(adapter);
				} else {
					adapter.checkAll(false);
					adapter.clear();
					for (int i=0; i<jarr.length(); i++) {
						adapter.add(jarr.optJSONObject(i));
					}
				}
				headerView.setCount(adapter.getCheckedItemCount(), adapter.getCount(), true);
				
			}
		});
		totalTrackListTask.execute(LoginInfo.userInfo.uid);		

	}
	

	
	/**
	 * Same flow as the other loads, but the task also gets the album id from the arguments.
	 */
	private void loadAlbumTracks(final Bundle savedInstanceState) {
		if (LoginInfo.userInfo.uid == null) {
			return;
		}
		
		if (albumTrackListTask != null && !albumTrackListTask.isCancelled()) {
			albumTrackListTask.cancel(true);
		}
		
		albumTrackListTask = new UserAlbumTrackSimpleListTask(getParentActivity());
		albumTrackListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {	
			@Override
			public void onPostExecute(Object object) {
				JSONObject jo = (JSONObject) object;
				handleResult(jo);
			}
			public void handleResult(JSONObject jo) {
				if (getParentActivity() == null)	return;
				if (jo == null)		return;
			
				JSONArray jarr = jo.optJSONArray("list");
				if (adapter == null) {
                   	adapter = new MusicRoomListStatusAdapter(savedInstanceState, getParentActivity(), parseItems(jarr), listType);
                   	adapter.toggleActionMode();
    				setListAdapter(adapter);
				} else {
					adapter.checkAll(false);
					adapter.clear();
					for (int i=0; i<jarr.length(); i++) {
						adapter.add(jarr.optJSONObject(i));
					}
				}
				headerView.setCount(adapter.getCheckedItemCount(), adapter.getCount(), true);
				
			}
		});
		// The album id is passed as a decimal string after the user id.
		albumTrackListTask.execute(LoginInfo.userInfo.uid, "" + albumId3);
		
	}
	
	/**
	 * Runs only after the delete confirmation for albums. Progress is shown before the task. The
	 * callback hides it only while the activity is attached. A null result ends there with no
	 * toast and no reload.
	 */
	private void removeAlbums() {
		if (LoginInfo.userInfo.uid == null) {
			return;
		}
		if (albumRemoveTask != null && !albumRemoveTask.isCancelled()) {
			albumRemoveTask.cancel(true);
		}
		
		showProgress();
		albumRemoveTask = new UserAlbumRemoveTask(getParentActivity());
		albumRemoveTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {	
			@Override
			public void onPostExecute(Object object) {
				JSONObject jo = (JSONObject) object;
				handleResult(jo);
			}
			public void handleResult(JSONObject jo) {
				if (getParentActivity() == null)	return;
				hideProgress();
				if (jo == null)		return;
				
				// RESULT_OK lets the host activity report changed data to its caller; the reload
				// passes a null bundle because the adapter already exists.
				getActivity().setResult(Activity.RESULT_OK);
				showToast(R.string.text_removed_albums);
				loadAlbumList(null);
			}
		});
		// Ids are read from the checks as they are when the task starts, not when it finishes.
		String params = getSelectedIds();
		albumRemoveTask.execute(params);		
		
	}
	
	/**
	 * Uses the base class's cancelTasks helper rather than the inline cancel check; the task gets
	 * the joined album ids and the action word.
	 */
	private void updateAlbumStatus(final String action) {
		cancelTasks(new BaseAsyncTask[]{albumStatusTask});
		albumStatusTask = new UserAlbumStatusTask(getParentActivity());
		albumStatusTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {	
			@Override
			public void onPostExecute(Object object) {
				JSONObject jo = (JSONObject) object;
				handleResult(jo);
			}
			public void handleResult(JSONObject jo) {
				if (getParentActivity() == null)	return;
				hideProgress();
				if (jo == null)		return;
				
				// Any action other than "open" shows the concealed message.
				if (action.equals("open")) {
					showToast(R.string.text_album_disclose);
				} else {
					showToast(R.string.text_album_conceal);
				}
				getActivity().setResult(Activity.RESULT_OK);					
				loadAlbumList(null);
			}
		});
		showProgress();
		String params = getSelectedIds();
		albumStatusTask.execute(params, action);		
	}

	
	/**
	 * Reached only from the all-track list, so success reloads the total tracks. Parameters are
	 * the joined track ids, the user id and the action word.
	 */
	private void updateTrackStatus(final String action) {
		if (LoginInfo.userInfo.uid == null) {
			return;
		}
		if (albumTrackStatusTask != null && !albumTrackStatusTask.isCancelled()) {
			albumTrackStatusTask.cancel(true);
		}
		
		albumTrackStatusTask = new UserAlbumTrackStatusTask(getParentActivity());
		albumTrackStatusTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {	
			@Override
			public void onPostExecute(Object object) {
				JSONObject jo = (JSONObject) object;
				handleResult(jo);
			}
			public void handleResult(JSONObject jo) {
				if (getParentActivity() == null)	return;
				hideProgress();
				if (jo == null)		return;
				
				if (action.equals("open")) {
					showToast(R.string.text_track_disclose);
				} else {
					showToast(R.string.text_track_conceal);
				}
				getActivity().setResult(Activity.RESULT_OK);					
				loadTotalTracks(null);
			}
		});
		showProgress();
		String ids = getSelectedIds();
		albumTrackStatusTask.execute(ids, LoginInfo.userInfo.uid, action);
		
	}
	
 
	/**
	 * Runs directly from the delete button without confirmation. The album id goes first, then the
	 * joined track ids, and success reloads this album's tracks.
	 */
	final void removeTracksFromAlbum() {
		if (LoginInfo.userInfo.uid == null) {
			return;
		}
		if (albumTrackRemoveTask != null && !albumTrackRemoveTask.isCancelled()) {
			albumTrackRemoveTask.cancel(true);
		}
		
		albumTrackRemoveTask = new UserAlbumTrackRemoveFromAlbumTask(getParentActivity());
		albumTrackRemoveTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {	
			@Override
			public void onPostExecute(Object object) {
				JSONObject jo = (JSONObject) object;
				handleResult(jo);
			}
			public void handleResult(JSONObject jo) {
				if (getParentActivity() == null)	return;
				hideProgress();
				if (jo == null)		return;
				
				showToast(R.string.text_removed_tracks);
				getActivity().setResult(Activity.RESULT_OK);					
				loadAlbumTracks(null);
			}
		});
		showProgress();
		String ids = getSelectedIds();
		albumTrackRemoveTask.execute("" + albumId3, ids);
		
	}
	/**
	 * Runs after the track-delete confirmation and sends only the joined track ids. Success shows
	 * a fixed message and reloads the total tracks.
	 */
	private void removePurchasedTracks() {
		if (LoginInfo.userInfo.uid == null) {
			return;
		}
		if (purchasedTrackRemoveTask != null && !purchasedTrackRemoveTask.isCancelled()) {
			purchasedTrackRemoveTask.cancel(true);
		}
		
		purchasedTrackRemoveTask = new TrackRemoveFromPurchasedTracksTask(getParentActivity());
		purchasedTrackRemoveTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {	
			@Override
			public void onPostExecute(Object object) {
				JSONObject jo = (JSONObject) object;
				handleResult(jo);
			}
			public void handleResult(JSONObject jo) {
				if (getParentActivity() == null)	return;
				hideProgress();
				if (jo == null)		return;
				
				showToastMessage("선택하신 곡을 삭제 하였습니다.");
				getActivity().setResult(Activity.RESULT_OK);					
				loadTotalTracks(null);
			}
		});
		showProgress();
		String ids = getSelectedIds();
		purchasedTrackRemoveTask.execute(ids);		
		
	}
	
}
