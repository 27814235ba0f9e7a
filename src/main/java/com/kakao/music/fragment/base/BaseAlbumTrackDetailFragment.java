/*
 * Gives detail fragments access to track and user data held by their host activity, checking the
 * host's type on every call. Track and user info come from either TrackAlbumDetailActivity or
 * WithFriendsListActivity. The id, setter, enabled flag and refresh act only on
 * TrackAlbumDetailActivity and fall back otherwise.
 */
package com.kakao.music.fragment.base;

import com.kakao.music.activity.TrackAlbumDetailActivity;
import com.kakao.music.activity.WithFriendsListActivity;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;

public abstract class BaseAlbumTrackDetailFragment extends BaseDragDialogFragment {
	public Track getTrack() {
		if (getActivity() != null) {
			if (getActivity() instanceof TrackAlbumDetailActivity) {
				return ((TrackAlbumDetailActivity) getActivity()).getTrack();
			} else if (getActivity() instanceof WithFriendsListActivity) {
				return ((WithFriendsListActivity) getActivity()).getTrack();
			}
		}
		return null;
	}

	public UserInfo getUserInfo() {
		if (getActivity() != null) {
			if (getActivity() instanceof TrackAlbumDetailActivity) {
				return ((TrackAlbumDetailActivity) getActivity()).getUserInfo();
			} else if (getActivity() instanceof WithFriendsListActivity) {
				return ((WithFriendsListActivity) getActivity()).getUserInfo();
			}
		}
		return null;
	}

	public long getTrackId() {
		// Returns -1 when detached or hosted elsewhere; otherwise returns the host's getAlbumId
		// value.
		if (getActivity() == null || getActivity() instanceof TrackAlbumDetailActivity == false) {
			return -1;
		}
		return ((TrackAlbumDetailActivity) getActivity()).getAlbumId();
	}
	
	public void setTrack(Track track){
		if (getActivity() != null && getActivity() instanceof TrackAlbumDetailActivity){
			((TrackAlbumDetailActivity) getActivity()).setTrack(track);
		}
	}

	public boolean isDetailEnabled() {
		// Defaults to true when no TrackAlbumDetailActivity hosts the fragment; otherwise mirrors
		// its isDismissed state.
		if (getActivity() == null || getActivity() instanceof TrackAlbumDetailActivity == false) {
			return true;
		}
		return ((TrackAlbumDetailActivity) getActivity()).isDismissed();
	}
	
	public void refreshDetail(){
		// Does nothing unless hosted by TrackAlbumDetailActivity.
		if (getActivity() == null || getActivity() instanceof TrackAlbumDetailActivity == false) {
			return;
		}
		((TrackAlbumDetailActivity) getActivity()).dismiss();
	}
}
