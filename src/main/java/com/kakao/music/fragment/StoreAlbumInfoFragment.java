/*
 * Loads an album's or theme album's details from the network, chosen by the type argument, and
 * lists its tracks under a MusicInfoHeader, with a select mode that removes the header.
 * newInstance stores albumid and type as arguments, and onCreate reads them before the base
 * class's creation runs. findViews then sets the context menu type and starts AlbumInfoTask for
 * type 0 or ThemaAlbumInfoTask for type 1. The matching listener builds the header and a
 * StoreTrackListAdapter from the response's "tracks" array. On a null response it shows an error
 * view whose retry button repeats the same load. For theme albums, tapping the header's info view
 * opens StoreFragmentActivity with the album.
 */
package com.kakao.music.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.kakao.music.R;
import com.kakao.music.activity.StoreFragmentActivity;
import com.kakao.music.adapter.store.StoreTrackListAdapter;
import com.kakao.music.adapter.store.TrackListAdapter$ContextMenuOpenListener;
import com.kakao.music.api.Album;
import com.kakao.music.api.ThemaAlbum;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseStoreListFragment$CONTEXTMENU_TYPE;
import com.kakao.music.fragment.base.BaseStorePlayerListFragment;
import com.kakao.music.task.AlbumInfoTask;
import com.kakao.music.task.ThemaAlbumInfoTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.view.MusicInfoHeader;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreAlbumInfoFragment extends BaseStorePlayerListFragment {

	/**
	 * Album id from the arguments; 0 means no album, and both findViews and RetryClickListener
	 * then skip loading.
	 */
	long albumId5;
	private View rootView;
	/**
	 * 0 gives the album title and album load. Any other value gets the theme title in
	 * setupActionBar, but only 1 starts a theme load in findViews, so type 2 shows a theme title
	 * with nothing loaded.
	 */
	int type;
	/**
	 * Set by the info listeners and added as a non-selectable list header; toggleSelectMode
	 * removes it and adds it back.
	 */
	MusicInfoHeader headerView;
	private AlbumInfoTask albumInfoTask;
	private ThemaAlbumInfoTask themaAlbumInfoTask;
	/**
	 * Opens the context dialog for a row position against whichever adapter the fragment currently
	 * holds.
	 */
	TrackListAdapter$ContextMenuOpenListener contextMenuListener = new TrackContextMenuListener(this);
	
	public static StoreAlbumInfoFragment newInstance(long albumid, int type) {
		StoreAlbumInfoFragment fragment = new StoreAlbumInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("albumid", albumid);
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
		return BaseActionBarFragment.DEF_ACTIONBAR.STORE;
	}

	@Override
	protected void setupActionBar(View view, View.OnClickListener l) {
		
		if (type == 0 ){
			setTitleRes(R.string.album_info_action_title);
		}else {
			setTitleRes(R.string.eastore_thema);
		}
			
		setBackButtonImage(view);
		setActionBarButtons(view, false);
		// Kept so toggleSelectMode can swap the action-bar buttons when select mode changes.
		rootView = view;
	}

	@Override
	protected void onActionBarClick(View view) {
		super.onActionBarClick(view);
		switch (view.getId()) {

		case R.id.select:
			toggleSelectMode();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate. Without arguments finishActivity is called and
        // albumId5 stays 0, so no load starts.
        readArguments();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed3() {
		// Back finishes the activity when no selection is active; in select mode it only leaves
		// select mode.
		if (getListView().getChoiceMode() == ListView.CHOICE_MODE_NONE) {
			getActivity().finish();
		} else {
			toggleSelectMode();
		}
	}

    @Override
    public void toggleSelectMode() {
        // With no adapter or an empty track array there is nothing to select, so the mode does not
        // change.
        if (adapter == null || adapter.getDataArray().length() == 0) {
            return;
        }
        super.toggleSelectMode();
        ListView lv = getListView();

        // The choice mode is read after super.toggleSelectMode, so CHOICE_MODE_NONE here means
        // select mode has just ended. The adapter is detached, the header is added, then the
        // adapter is set again so the list rebuilds with the header in front.
        if (lv.getChoiceMode() == ListView.CHOICE_MODE_NONE) {
            // 선택모드 끝
            setListAdapter(null);
            lv.addHeaderView(headerView, null, false);
            setListAdapter(adapter);

            setSelectModeButtons(rootView, true);
        } else {
            // 선택모드 진입
            lv.removeHeaderView(headerView);
            setSelectModeButtons(rootView, false);
        }
    }

    private void readArguments() {
		if (getArguments() != null) {
			albumId5 = getArguments().getLong("albumid");
			type= getArguments().getInt("type");
		} else {
			finishActivity();
		}
	}

	@Override
	public void findViews(View v) {
		super.findViews(v);
		if (albumId5 != 0) {
			switch (type) {
			case 0:
				setContextMenuType(BaseStoreListFragment$CONTEXTMENU_TYPE.ALBUM_TRACK);
				loadAlbumInfo();
				break;
            case 1:
                setContextMenuType(BaseStoreListFragment$CONTEXTMENU_TYPE.ESALBUM_TRACK);
                // Only theme albums set sourceTag, to the album id as text, such as "123" for id
                // 123.
                sourceTag = albumId5 + "";
                loadThemaAlbumInfo();
                break;

			default:
				break;
			}

		}
	}

	final void loadAlbumInfo() {
		// Cancels any earlier request with interruption so only the newest response is bound.
		if (albumInfoTask != null) {
			albumInfoTask.cancel(true);
			albumInfoTask = null;
		}

		albumInfoTask = new AlbumInfoTask(getAppContext());
		albumInfoTask.setOnPostExecuteListener(new AlbumInfoListener(this));
		albumInfoTask.execute(String.valueOf(albumId5));
	}
	
	final void loadThemaAlbumInfo() {
		if (themaAlbumInfoTask != null) {
			themaAlbumInfoTask.cancel(true);
			themaAlbumInfoTask = null;
		}

		themaAlbumInfoTask = new ThemaAlbumInfoTask(getAppContext());
		themaAlbumInfoTask.setOnPostExecuteListener(new ThemaAlbumInfoListener(this));
		themaAlbumInfoTask.execute(String.valueOf(albumId5));
	}	
	
	/**
	 * Shared by the error views of both loaders; it repeats the load that matches type.
	 */
	View.OnClickListener retryListener = new RetryClickListener(this);
    
    @Override
	protected String getScreenName() {
		return "StoreAlbumInfo";
	}

	
	static class TrackContextMenuListener implements TrackListAdapter$ContextMenuOpenListener {
		final StoreAlbumInfoFragment fragment;

		TrackContextMenuListener(StoreAlbumInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onContextMenuOpen(int position) {
			this.fragment.showContextDialog(position, this.fragment.adapter);
		}
	}

	static class RetryClickListener implements View.OnClickListener {
		final StoreAlbumInfoFragment fragment;

		RetryClickListener(StoreAlbumInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View arg0) {
			// Without a context or album id the tap is ignored; a type other than 0 or 1 also does
			// nothing.
			if (this.fragment.getAppContext() == null || this.fragment.albumId5 == 0) {
				return;
			}
			switch (this.fragment.type) {
			case 0:
				this.fragment.loadAlbumInfo();
				break;
			case 1:
				this.fragment.loadThemaAlbumInfo();
				break;
			}
		}
	}

	static class AlbumInfoListener implements BaseAsyncTask.OnPostExecuteListener {
		final StoreAlbumInfoFragment fragment;

		AlbumInfoListener(StoreAlbumInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPostExecute(Object result) {
			JSONObject resultObj = (JSONObject) result;
			bindAlbumInfo(resultObj);
		}

		public void bindAlbumInfo(JSONObject albumInfo) {
			if (this.fragment.getAppContext() == null) {
				return;
			}
			// A null result is treated as a failed request and replaces the empty view with an
			// error message and a retry button.
			if (albumInfo == null) {
				Resources r = this.fragment.getAppContext().getResources();
				this.fragment.changeEmptyView(this.fragment.createErrorView(r.getString(R.string.err_retry_request), r.getString(R.string.retry), this.fragment.retryListener));
				return;
			}
			JSONArray jsonArray = albumInfo.optJSONArray("tracks");
			Album albumObj = new Album(albumInfo);
			// Only a response that carries a "tracks" array changes the screen; without it neither
			// the header nor any tracks are shown.
			if (jsonArray != null) {
				if (albumObj != null) {
					this.fragment.headerView = new MusicInfoHeader(this.fragment.getAppContext(), albumObj);
				}
				// The header is added before setListAdapter, so it ends up as the first,
				// non-selectable row.
				this.fragment.getListView().addHeaderView(this.fragment.headerView, null, false);
				this.fragment.adapter = new StoreTrackListAdapter(this.fragment.getAppContext());
				((StoreTrackListAdapter) this.fragment.adapter).setMenuType(this.fragment.getContextMenuType());
				this.fragment.adapter.setDataArray(jsonArray);
				this.fragment.adapter.setContextMenuOpenListener(this.fragment.contextMenuListener);
				this.fragment.setListAdapter(this.fragment.adapter);
			}
		}
	}

	static class ThemaAlbumInfoListener implements BaseAsyncTask.OnPostExecuteListener {
		final StoreAlbumInfoFragment fragment;

		ThemaAlbumInfoListener(StoreAlbumInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPostExecute(Object result) {
			JSONObject resultObj = (JSONObject) result;
			bindThemaAlbumInfo(resultObj);
		}

		public void bindThemaAlbumInfo(JSONObject albumInfo) {
			if (this.fragment.getAppContext() == null) {
				return;
			}
			if (albumInfo == null) {
				Resources r = this.fragment.getAppContext().getResources();
				this.fragment.changeEmptyView(this.fragment.createErrorView(r.getString(R.string.err_retry_request), r.getString(R.string.retry), this.fragment.retryListener));
				return;
			}
			JSONArray jsonArray = albumInfo.optJSONArray("tracks");
			final ThemaAlbum album = new ThemaAlbum(albumInfo);
			if (jsonArray != null) {
				if (album != null) {
					this.fragment.headerView = new MusicInfoHeader(this.fragment.getAppContext(), album);
				}
				// Only theme albums make the header's info view clickable; the listener keeps the
				// parsed album for the intent.
				this.fragment.headerView.getInfoView().setOnClickListener(new HeaderInfoClickListener(this, album));
				this.fragment.getListView().addHeaderView(this.fragment.headerView, null, false);
				this.fragment.adapter = new StoreTrackListAdapter(this.fragment.getAppContext());
				((StoreTrackListAdapter) this.fragment.adapter).setMenuType(this.fragment.getContextMenuType());
				this.fragment.adapter.setDataArray(jsonArray);
				this.fragment.adapter.setContextMenuOpenListener(this.fragment.contextMenuListener);
				this.fragment.setListAdapter(this.fragment.adapter);
			}
		}
	}

	static class HeaderInfoClickListener implements View.OnClickListener {
		final ThemaAlbumInfoListener callback;
		private final ThemaAlbum album;

		HeaderInfoClickListener(ThemaAlbumInfoListener callback, ThemaAlbum themaAlbum) {
			this.callback = callback;
			this.album = themaAlbum;
		}

		@Override
		public void onClick(View arg0) {
			// The album is passed as a Parcelable extra; ThemaAlbum is also stored with
			// putParcelable in StoreAlbumIntroductionFragment.newInstance.
			Intent intent = new Intent(this.callback.fragment.getActivity(), StoreFragmentActivity.class);
			intent.putExtra("album_info", this.album);
			intent.putExtra("key_fragment", 14);
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			this.callback.fragment.startActivity(intent);
		}
	}
}
