/*
 * Lets the user pick tracks to add to a musicroom album, with a cap of 200 that counts both new
 * picks and the tracks passed in as initialTrack. Selection changes arrive as bus events, and
 * applySelection keeps selectedTracks, the search fragment and the activity's bottom edit menu in
 * step. The edit menu's add action or an AddSongEvent runs addSong. When an edit screen is open
 * and the album has no id, addSong hands the tracks back to that screen; otherwise it sends the
 * track ids to the server, then broadcasts an update and pops back. Bus registration is the last
 * step of onViewCreated and is removed in onDestroyView.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import app.account.PreferenceStore;
import app.image.ApiUrls;
import app.base.BaseFragment;
import com.squareup.otto.Subscribe;
import app.event.AddSongEvent;
import app.event.EventBusHolder;
import app.event.MusicroomAlbumUpdateEvent;
import app.event.SelectableTrackHolder;
import app.event.SelectableTrackWrapper;
import app.dialog.ProgressDialogFragment;
import text.StringFormatter;

import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.EditMenuLayout;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackAddDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

import java.util.ArrayList;
import java.util.HashSet;

public class MusicroomAlbumAddSongFragment extends BaseFragment {
	public static final String TAG = "MusicroomAlbumAddSongFragment";
	
	@BindView(R.id.header)
    ActionBarCustomLayout header;
	
	public MusicroomAlbumAddSongListFragment listFragment;
	
	/**
	 * Tracks the album already has, taken from the arguments; they count toward the 200 limit but
	 * are never in selectedTracks.
	 */
	public CommonTrack initialTrack;
	
	/**
	 * Holds CommonTrackDto items chosen in this session; it is created only when arguments exist,
	 * otherwise it stays null.
	 */
	public ArrayList selectedTracks;
	
	public MusicroomAlbumAddSongSearchFragment searchFragment;
	
	/**
	 * Zero makes addSong hand tracks back to an open edit screen instead of calling the server.
	 */
	public long musicroomAlbumId;
	
	/**
	 * Owned by the activity and shared across screens; it is only borrowed here, which is why
	 * onDestroyView hides it.
	 */
	public EditMenuLayout editMenu;
	
	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_musicroom_album_add_song_list;
	}

	@Override
	public final String getPageViewName() {
		return "Room_앨범곡추가";
	}

	public static MusicroomAlbumAddSongFragment newInstance(long mrId, long mraId, CommonTrack selectedTrack) {
		MusicroomAlbumAddSongFragment fragment = new MusicroomAlbumAddSongFragment();
		Bundle args = StringFormatter.createBundleWithLong(mrId, "key.mrId");
		args.putLong("key.mraId", mraId);
		args.putSerializable("key.selectedTrack", selectedTrack);
		
		fragment.setArguments(args);
		
		return fragment;
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    }
    
    @OnClick({R.id.search, R.id.search_layout})
    public void onClickSearch() {
    	CommonTrack initTracks = new CommonTrack();
    	
    	// The search screen receives the union of new picks and initial tracks, e.g. 3 picks plus
    	// 5 initial tracks gives it 8 to mark.
    	ArrayList list= new ArrayList();
    	if (selectedTracks != null) {
    		list.addAll(selectedTracks);
    	}
    	if (initialTrack != null) {
    		list.addAll(initialTrack.getCommonTrackDtoList());
    	}
    	
    	initTracks.setCommonTrackDtoList(list);
    	
		searchFragment = MusicroomAlbumAddSongSearchFragment.newInstance(PreferenceStore.getInstance().getMyMrId(), musicroomAlbumId, initTracks);
		// Gets the live selection list as well, separate from the combined copy above.
		searchFragment.setSelectedTrack(selectedTracks);
		// The reference is kept so later selection changes reach the search screen through
		// updateSelectedTrack and updateUnSelectBtId.
		FragmentNavigator.pushFragment(getActivity(), searchFragment, "MusicroomAlbumAddSongSearchFragment", false);
    }
	
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	
    	editMenu.setVisibility(View.GONE);
    	EventBusHolder.getInstance().unregister(this);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	
    	if (getArguments() != null) {
    		getArguments().getLong("key.mrId");
    		musicroomAlbumId = getArguments().getLong("key.mraId");
    		
    		initialTrack = (CommonTrack) getArguments().getSerializable("key.selectedTrack");
    		
    		selectedTracks = new ArrayList();
    	}
    	
        header.setTitle("곡 추가");
        header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });
        
        // Requires the host activity to be a MusicActivity.
        editMenu = ((MusicActivity) getActivity()).getEditMenuLayout();
        
        editMenu.setOnClickAddInfo(new EditMenuLayout.AddInfoListener() {
			
			@Override
			public void onPressAddInfo() {
				addSong();
			}
		});
        
        // The list URL is filled with the album id stored in PreferenceStore, not with
        // musicroomAlbumId.
        listFragment = MusicroomAlbumAddSongListFragment.newInstance(String.format(ApiUrls.API_MUSIC_ROOM_ALBUM_SONG, PreferenceStore.getInstance().getMyMraId()), BgmTrackAddDto.class, true, initialTrack);
        FragmentNavigator.attachFragment(getFragmentManager(), R.id.list_layout, listFragment, "MusicroomAlbumAddSongListFragment", false, false);
        
        // Registered last so that handlers run only after listFragment and editMenu are set.
        EventBusHolder.getInstance().register(this);
    }
    
    @Subscribe
    public void onMusicroomAlbumSongAdd(AddSongEvent music) {
    	addSong(); 
    }
    
    @Subscribe
    public void onUpdateSelected(SelectableTrackHolder track) {
    	applySelection(track.commonTrackDto, track.isSelected);
    }
    
    @Subscribe
    public void onUpdateSelectedForSearch(SelectableTrackWrapper track) {
    	// Only an accepted change rebuilds the set of selected btIds and pushes it to the list, so
    	// picks made in search show in the list. For example, picks with btIds 7 and 9 give {7,
    	// 9}.
    	if (applySelection(track.commonTrackDto, track.isSelected)) {
    		HashSet<Long> selectedBtIds = new HashSet<Long>();
        	for (CommonTrackDto comTrack : (ArrayList<CommonTrackDto>) selectedTracks) {
        		selectedBtIds.add(comTrack.getBtId());
        	}
        	listFragment.updateSelectedBtIds(selectedBtIds);
    	}
    }
    
    // Returns false when the selection was rejected because the album is full.
    public final boolean applySelection(CommonTrackDto track, boolean isSelected) {
    	boolean defaultResult = false;
    	
    	if (isSelected) {
    		int initTrackCount = 0;
    		if (initialTrack != null) {
    			initTrackCount = initialTrack.getCommonTrackDtoList().size();
    		}
    		
    		// For example, 195 initial tracks plus 5 picks is 200, so a sixth pick is rejected and
    		// the total never passes 200.
    		if (200 <= selectedTracks.size() + initTrackCount) {
    			// Undo the selection in the list and the search screen.
    			listFragment.updateUnSelectBtId(track.getBtId(), BgmTrackAddDto.class);
    			if (searchFragment != null ) {
    				searchFragment.updateUnSelectBtId(track.getBtId());
    			}
    			
    			ToastUtils.showInBottom(getActivity(), "뮤직룸 앨범에는 200곡까지 추가할 수 있습니다.");
    			return defaultResult;
    		}
    		
    		selectedTracks.add(track);
    	} else {
    		// Removes the first element equal to track; nothing changes if the track is absent.
    		selectedTracks.remove(track);
    	}

    	int selectedTrackSize = selectedTracks.size();
    	
    	if (searchFragment != null ) {
    		searchFragment.updateSelectedTrack(selectedTracks);
    	}
    	
    	// The label counts only this session's picks, not the initial tracks.
    	editMenu.setAddInfoText(selectedTracks.size() + "곡 추가하기");

        // The menu slides up while anything is picked and slides down once the selection is empty.
        if (selectedTrackSize > 0) {
            ViewAnimationHelper.slideUpAnimation(getActivity(), editMenu, 100);
        } else {
            ViewAnimationHelper.slideDownAnimation(getActivity(), editMenu, 100);
        }
    	
    	// Both additions and removals report success.
    	return true;
    }
    
	// A musicroom album holds at most 200 tracks; tracks beyond that are left out.
	public void addSong() {
		MusicroomAlbumEditFragment editFragnemt = (MusicroomAlbumEditFragment) FragmentNavigator.findFragmentByTag(getFragmentManager(), "MusicroomAlbumEditFragment");
		// Taken only when an edit screen is on the stack and no album id exists yet; otherwise the
		// server path below runs.
		if (editFragnemt != null && musicroomAlbumId == 0) {
			// Album not created yet: hand the tracks back to the edit screen.
			ArrayList<CommonTrackDto> selectedTrack = new ArrayList<CommonTrackDto>();
			
			int initTrackCount = 0;
    		if (initialTrack != null) {
    			initTrackCount = initialTrack.getCommonTrackDtoList().size();
    		}
    		
    		if (200 <= initTrackCount) {
				ToastUtils.showInBottom(getActivity(), "뮤직룸 앨범에는 200곡까지 추가할 수 있습니다.");
				editMenu.setVisibility(View.GONE);
				return;
    		}
    		
    		for (CommonTrackDto item : (ArrayList<CommonTrackDto>)selectedTracks) {
    			// The pre-increment counts each pick before it is kept. For example, starting at
    			// 198 with 5 picks, the first two reach 199 and 200 and are kept, the third
    			// reaches 201 and stops the loop.
    			if (200 < ++initTrackCount) {
    				ToastUtils.showInBottom(getActivity(), "뮤직룸 앨범에는 200곡까지 추가할 수 있습니다.\n초과된 곡은 제외 되었습니다.");
    				break;
    			}
    			
	    		selectedTrack.add(item);
	    	}
    		
			if (null != initialTrack) {
				// Initial tracks are appended after the new picks, so the list handed back puts
				// new tracks first.
				selectedTrack.addAll(initialTrack.getCommonTrackDtoList());
			}

			editFragnemt.addSong(selectedTrack);
			FragmentNavigator.popBackStack(getFragmentManager());
			return;
		}
		
		// Server path: reached when no edit screen is found or when the album already has an id.
		int initTrackCount = initialTrack.getCommonTrackDtoList().size();
		if (200 <= initTrackCount) {
			ToastUtils.showInBottom(getActivity(), "뮤직룸 앨범에는 200곡까지 추가할 수 있습니다.");
			editMenu.setVisibility(View.GONE);
			return;
		}
    		
		// Only btIds are sent; the capping matches the edit-screen branch.
		ArrayList<Long> selectedBtId = new ArrayList<Long>();
		if (selectedTracks != null && !selectedTracks.isEmpty()) {
			for (CommonTrackDto item : (ArrayList<CommonTrackDto>)selectedTracks) {
				if (200 < ++initTrackCount) {
    				ToastUtils.showInBottom(getActivity(), "뮤직룸 앨범에는 200곡까지 추가할 수 있습니다.\n초과된 곡은 제외 되었습니다.");
    				break;
    			}
    			
				selectedBtId.add(item.getBtId());
	    	}
		}
		
		// The request runs asynchronously, and both callbacks hide the progress dialog; only error
		// code 412 gets its own toast.
		ApiClient.API().addMusicroomAlbumTracks(selectedBtId, musicroomAlbumId).enqueue(new ApiCallback<MessageDto>() {
			
			@Override
			public void onError(ErrorMessage errorMessage) {
				if (412 == errorMessage.getCode()) {
					ToastUtils.showInBottom(getActivity(), "이미 앨범에 추가한 곡 입니다.");
				}
				
				ProgressDialogFragment.getInstance().hide();
			}
			
			@Override
			public void onSuccess(MessageDto response) {
				ProgressDialogFragment.getInstance().hide();
				ToastUtils.showInBottom(getActivity(), "뮤직룸 앨범에 곡이 추가되었습니다.");
				// Queues the update event and the back navigation on the current thread's looper,
				// so they run after this callback returns.
				new Handler().post(new Runnable() {
					
					@Override
					public void run() {
						EventBusHolder.getInstance().post(new MusicroomAlbumUpdateEvent());
						FragmentNavigator.popBackStack(getFragmentManager());
					}
				});
				
			}
		});
	}
}
