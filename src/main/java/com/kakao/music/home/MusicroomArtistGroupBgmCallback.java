/*
 * Callback for a BGM track detail request. On success it asks MusicroomArtistGroupSongListFragment
 * to open the BGM detail screen with the track id and the response. On error it passes the message
 * to ErrorToaster.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.os.Handler;

import app.base.BaseFragment;
import app.image.ErrorToaster;
import app.navigation.FragmentTarget;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;

public final class MusicroomArtistGroupBgmCallback extends ApiCallback<BgmTrackDto> {
	public final MusicroomArtistGroupSongListFragment fragment;
	/**
	 * Track id of the request, put into the detail arguments alongside the response DTO.
	 */
	public final long btId;

	public MusicroomArtistGroupBgmCallback(MusicroomArtistGroupSongListFragment fragment, BaseFragment frag, long btId) {
		super(frag);
		this.fragment = fragment;
		this.btId = btId;
	}

	@Override
	public void onError(ErrorMessage errorMessage) {
        ErrorToaster.isAccessBlocked(errorMessage);
	}

	@Override
	public void onSuccess(final BgmTrackDto response) {
		// A Handler built with no Looper argument binds to the calling thread's looper. Posting
		// defers the fragment switch to a later message instead of running it inside onSuccess.
		Handler handler = new Handler();
		handler.post(new Runnable() {
            @Override
            public void run() {
                Bundle args = new Bundle();
                args.putLong("key.fragment.request.btId", btId);
                args.putSerializable("key.fragment.request.BgmTrackDto", response);
                fragment.onRequestFragmentContainer(FragmentTarget.BGM_DETAIL_FRAGMENT, null, args);
            }
        });
	}
}
