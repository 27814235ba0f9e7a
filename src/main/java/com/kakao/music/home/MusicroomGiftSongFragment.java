/*
 * Hosts a MusicroomGiftSonglistFragment in the list_layout container. The music room id travels in
 * the arguments under "key.mrId" and is read back in onViewCreated. There it is formatted into
 * ApiUrls.API_MUSIC_ROOM_MUSIC to build the child list's request URL, with BgmTrackGiftDto as the
 * item type and selection enabled.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.R;
import com.kakao.music.model.dto.BgmTrackGiftDto;
import com.kakao.music.util.FragmentNavigator;

import app.image.ApiUrls;
import app.event.EventBusHolder;

public class MusicroomGiftSongFragment extends AbstractDetailFragment {

    public static final String TAG = "MusicroomGiftSongFragment";

    /**
     * A new list is created and attached on each onViewCreated, so this field points to the latest
     * one.
     */
    public MusicroomGiftSonglistFragment giftSongFragment;

    /**
     * Filled from the "key.mrId" argument; it must be set before the URL in onViewCreated is
     * formatted.
     */
    public long musicRoomId;

    public MusicroomGiftSongFragment() {
    }

    @Override
    public final int getLayoutResId() {
    	return R.layout.fragment_musicroom_gift_song_list;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public final String getPageTitle2() {
            return "내 뮤직룸 보유곡";
    }

	public static MusicroomGiftSongFragment newInstance(long musicRoomIdInt) {

		MusicroomGiftSongFragment fragment = new MusicroomGiftSongFragment();
		Bundle arg = new Bundle();
		arg.putLong("key.mrId", musicRoomIdInt);
		fragment.setArguments(arg);
		return fragment;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		EventBusHolder.getInstance().unregister(this);
	}

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Without arguments, musicRoomId keeps its current value, which is 0 on a new instance,
        // and the URL is still built from it.
        if (getArguments() != null) {
        	musicRoomId =  getArguments().getLong("key.mrId");
        }
        giftSongFragment = MusicroomGiftSonglistFragment.newInstance(String.format(ApiUrls.API_MUSIC_ROOM_MUSIC, musicRoomId), BgmTrackGiftDto.class, true);
        
		FragmentNavigator.attachFragment(getFragmentManager(), R.id.list_layout, giftSongFragment,
				MusicroomGiftSonglistFragment.TAG, false, false);
    }
}
