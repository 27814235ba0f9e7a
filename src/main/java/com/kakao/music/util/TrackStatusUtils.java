/*
 * Checks track status codes, and checks whether an artist id is in the session's unable-artist
 * list.
 */
package com.kakao.music.util;

import android.text.TextUtils;

import java.util.List;

import app.navigation.SessionState;

public class TrackStatusUtils {

	public static boolean isOpenedTrack(String status) {

		return TextUtils.equals("5", status);
	}

	public static boolean isClosedTrack(String status) {

		// This is the exact complement of isOpenedTrack, so a null status or any status other than
		// "5" counts as closed.
		return !TextUtils.equals("5", status);
	}

	//비정상 아티스트 목록에 포함된 경우 true
	public static boolean isUnvalidArtist(long artistId) {
		// Missing unable-artist data, or an empty list, means no artist is flagged.
		if (SessionState.getInstance().getUnableArtist() != null) {
			List<Long> variousArtistIdList = SessionState.getInstance().getUnableArtist().getVariousArtistIdList();
			if (variousArtistIdList != null && !variousArtistIdList.isEmpty()) {

				// artistId is boxed to a Long, and contains compares by value.
				return variousArtistIdList.contains(artistId);
			}
		}

		return false;
	}

}
