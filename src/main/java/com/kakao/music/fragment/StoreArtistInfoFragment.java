/*
 * Shows an artist's page as a sectioned track and album list under an artist info header. Starting
 * from findViews, three requests run one after another through loadHandler messages 0, 1 and 2.
 * Each fills its section of a shared ArtistTrackAdapter and, on success, sends the next message;
 * only the last step hides the loading view and attaches the adapter. The single artistInfoTask
 * field holds the running request, and starting a step cancels the previous one. A failed step
 * shows an error view whose retry restarts from the first request.
 */
package com.kakao.music.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kakao.music.R;
import com.kakao.music.adapter.store.ArtistTrackAdapter;
import com.kakao.music.adapter.store.TrackListAdapter.ContextMenuOpenListener;
import com.kakao.music.api.Artist;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment.DEF_ACTIONBAR;
import com.kakao.music.fragment.base.BaseStoreListFragment.CONTEXTMENU_TYPE;
import com.kakao.music.fragment.base.BaseStorePlayerListFragment;
import com.kakao.music.task.ArtistInfoTask;
import com.kakao.music.task.base.BaseAsyncTask.OnPostExecuteListener;
import com.kakao.music.view.MusicInfoHeader;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreArtistInfoFragment extends BaseStorePlayerListFragment {
	public static StoreArtistInfoFragment newInstance(long artistId) {
		StoreArtistInfoFragment fragment = new StoreArtistInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("artistid", artistId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void setupActionBar(View rootView, OnClickListener leftClickListener) {
		setBackButtonImage(rootView);
		setTitleRes(R.string.station_artist_autodj);
		showSearchButton(rootView, false);
		showPlayerButton(rootView, false);
	}

	private long artistId;

	MusicInfoHeader infoHeader;
	Artist artist;

	@Override
	protected DEF_ACTIONBAR getActionBarType() {
		return DEF_ACTIONBAR.STORE;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The artist id is read from the arguments here, before findViews, which starts loading
		// only for a nonzero id.
		this.updateSelectionUi();
		super.onCreate(savedInstanceState);
		setContextMenuType(CONTEXTMENU_TYPE.ARTIST);
	}

	private void updateSelectionUi() {
		if (getArguments() != null) {
			artistId = getArguments().getLong("artistid");
		}
	}

	@Override
	public void findViews(View rootView) {
		super.findViews(rootView);
		// An id of 0, as with no arguments, starts no request and leaves the list without an
		// adapter.
		if (artistId != 0) {
			loadHandler.sendEmptyMessage(0);
		}
		getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);

		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions include header rows, so the header count is subtracted before asking
				// the adapter; section 0 rows go to onListItemSelected, and rows of the album
				// sections open the album store.
				if (((ArtistTrackAdapter) adapter).getSectionType(position - getListView().getHeaderViewsCount()) == 0) {
					onListItemSelected((NeoListView) parent, view, position - getListView().getHeaderViewsCount(), id);
				} else if (position >= getListView().getHeaderViewsCount()) {
					int clickPosition = position - getListView().getHeaderViewsCount();
					JSONObject jo = adapter.getJsonItem(clickPosition);
					openAlbumStore(jo.optLong("album_id"), LoginInfo.storeUserInfo);
				}
			}
		});
	}

	@Override
	protected String getScreenName() {
		return "StoreArtistInfo";
	}

	private ArtistInfoTask artistInfoTask;

	// 0: popular tracks, 1: regular albums, 2: other albums
	Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				countCheckedItems();
				break;
			case 1:
			case 2:
				loadArtistInfoPage(msg.what);
				break;
			}
		}
	};

	/**
	 * Step 0 requests up to 25 tracks with the "popularity" argument and fills section 0; the
	 * chain moves on to message 1 even when the response has no list.
	 */
	final void countCheckedItems() {
		// A request still running is cancelled before this one replaces it in artistInfoTask.
		if (artistInfoTask != null) {
			artistInfoTask.cancel(true);
			artistInfoTask = null;
		}
		artistInfoTask = new ArtistInfoTask(getAttachedActivity());
		artistInfoTask.setOnPostExecuteListener(new OnPostExecuteListener() {
			@Override
			public void onPostExecute(Object data) {
				handleResponse((JSONObject) data);
			}

			public void handleResponse(JSONObject data) {
				if (getAttachedActivity() == null) {
					return;
				}

				if (data == null) {
					changeEmptyView(createEmptyView(getAttachedActivity().getResources().getString(R.string.failed_to_get_track_list), getAttachedActivity().getResources().getString(R.string.please_try_again), retryClickListener));
					return;
				}

				JSONArray list = data.optJSONArray("list");
				if (list != null) {
					// Whichever step first returns a list creates the adapter, so later steps add
					// their sections to the same adapter.
					if (adapter == null) {
						adapter = new ArtistTrackAdapter(getAttachedActivity(), CONTEXTMENU_TYPE.ARTIST);
						adapter.setContextMenuOpenListener(contextMenuListener);
					}
					((ArtistTrackAdapter) adapter).setSectionArray(list, 0);
				}
				loadHandler.sendEmptyMessage(1);
			}
		});
		artistInfoTask.execute(String.valueOf(artistId), "popularity", "25");
	}

	/**
	 * Retry always restarts from step 0, whichever step failed.
	 */
	OnClickListener retryClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			countCheckedItems();
		}
	};

	/**
	 * Steps 1 and 2: type 1 asks for "regular" albums into section 1, and any other type asks for
	 * "part" albums into section 2, each up to 150 entries.
	 */
	private void loadArtistInfoPage(final int type) {
		if (artistInfoTask != null) {
			artistInfoTask.cancel(true);
			artistInfoTask = null;
		}
		artistInfoTask = new ArtistInfoTask(getAttachedActivity());
		artistInfoTask.setOnPostExecuteListener(new OnPostExecuteListener() {
			@Override
			public void onPostExecute(Object data) {
				handleResponse((JSONObject) data);
			}

			public void handleResponse(JSONObject data) {
				if (getAttachedActivity() == null) {
					return;
				}
				if (data == null) {
					changeEmptyView(createEmptyView(getAttachedActivity().getResources().getString(R.string.failed_to_get_track_list), getAttachedActivity().getResources().getString(R.string.please_try_again), retryClickListener));
					return;
				}
				JSONObject jsonArtist = data.optJSONObject("info");
				// The artist and its header are built once, from the first response with an info
				// object; the header is added before the adapter is set at the end of step 2.
				if (jsonArtist != null && artist == null) {
					artist = new Artist(jsonArtist);
				}
				if (infoHeader == null && artist != null) {
					infoHeader = new MusicInfoHeader(getAttachedActivity(), artist);
					getListView().addHeaderView(infoHeader, null, false);
				}
				JSONArray list = data.optJSONArray("list");
				if (list != null) {
					if (adapter == null) {
						adapter = new ArtistTrackAdapter(getAttachedActivity(), CONTEXTMENU_TYPE.ARTIST);
						adapter.setContextMenuOpenListener(contextMenuListener);
					}
					((ArtistTrackAdapter) adapter).setSectionArray(list, type == 1 ? 1 : 2);
				}
				// Step 1 chains to step 2; step 2 ends the chain, hides the loading view and
				// attaches the adapter, which stays null if no step returned a list.
				if (type == 1) {
					loadHandler.sendEmptyMessage(2);
				} else {
					hideLoading();
					getListView().setAdapter(adapter);
				}
			}
		});
		artistInfoTask.execute(String.valueOf(artistId), (type == 1 ? "regular" : "part"), "150");
	}

	/**
	 * Opens the context dialog for a row when the adapter reports that its menu was opened.
	 */
	ContextMenuOpenListener contextMenuListener = new ContextMenuOpenListener() {
		@Override
		public void onContextMenuOpen(int position) {
			showContextDialog(position, adapter);
		}
	};

}
