package com.kakao.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.kakao.music.R;
import com.kakao.music.adapter.store.TrackListAdapter$ContextMenuOpenListener;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseStoreListFragment$CONTEXTMENU_TYPE;
import com.kakao.music.fragment.base.BaseStorePlayerListFragment;
import com.kakao.music.task.AlbumInfoTask;
import com.kakao.music.task.ThemaAlbumInfoTask;
import com.kakao.music.view.MusicInfoHeader;

/**
 * Track list for one album, with a MusicInfoHeader above the tracks. type 0 is a regular album,
 * type 1 a themed album.
 */
public class StoreAlbumInfoFragment extends BaseStorePlayerListFragment {

	/**
	 * 0 means no album, and findViews then starts no request.
	 */
	long albumId5;
	private View rootView;
	int type;
	MusicInfoHeader headerView;
	private AlbumInfoTask albumInfoTask;
	private ThemaAlbumInfoTask themaAlbumInfoTask;
	TrackListAdapter$ContextMenuOpenListener contextMenuListener = new StoreAlbumInfoFragment$1(this);
	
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
        // Arguments are read first, so albumId5 and type are already set while super.onCreate
        // runs.
        readArguments();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed3() {
		// In normal mode, back closes the activity. In select mode, it only leaves select mode.
		if (getListView().getChoiceMode() == ListView.CHOICE_MODE_NONE) {
			getActivity().finish();
		} else {
			toggleSelectMode();
		}
	}

    @Override
    public void toggleSelectMode() {
        // Select mode is refused while nothing is loaded or the track array is empty.
        if (adapter == null || adapter.getDataArray().length() == 0) {
            return;
        }
        super.toggleSelectMode();
        ListView lv = getListView();

        // This is checked after super has toggled, so CHOICE_MODE_NONE here means select mode just
        // ended.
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
			// Without arguments, albumId5 stays 0, so no album request is made.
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
                // Only themed albums set sourceTag, to the album id as text, for example 123
                // becomes "123".
                sourceTag = albumId5 + "";
                loadThemaAlbumInfo();
                break;

			default:
				break;
			}

		}
	}

	final void loadAlbumInfo() {
		// Cancels any pending request, so only one album result is bound.
		if (albumInfoTask != null) {
			albumInfoTask.cancel(true);
			albumInfoTask = null;
		}

		albumInfoTask = new AlbumInfoTask(getAppContext());
		albumInfoTask.setOnPostExecuteListener(new StoreAlbumInfoFragment$3(this));
		albumInfoTask.execute(String.valueOf(albumId5));
	}
	
	final void loadThemaAlbumInfo() {
		if (themaAlbumInfoTask != null) {
			themaAlbumInfoTask.cancel(true);
			themaAlbumInfoTask = null;
		}

		themaAlbumInfoTask = new ThemaAlbumInfoTask(getAppContext());
		themaAlbumInfoTask.setOnPostExecuteListener(new StoreAlbumInfoFragment$4(this));
		themaAlbumInfoTask.execute(String.valueOf(albumId5));
	}	
	
	/**
	 * The retry button on the error view repeats the load that matches type.
	 */
	View.OnClickListener retryListener = new StoreAlbumInfoFragment$2(this);
    
    @Override
	protected String getScreenName() {
		return "StoreAlbumInfo";
	}

	
}
