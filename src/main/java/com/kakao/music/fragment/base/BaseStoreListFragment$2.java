package com.kakao.music.fragment.base;

import com.kakao.music.api.LoginInfo;

/**
 * Deferred gift action. -99 goes to handleTrackResultCode, otherwise it opens a track list built
 * from the playable checked tracks only.
 */
class BaseStoreListFragment$2 implements IDelayCommand {
	final BaseStoreListFragment fragment;
	private final int[] selectedPositions;
	private final int status;

	BaseStoreListFragment$2(BaseStoreListFragment fragment, int status, int[] selectedPositions) {
		this.fragment = fragment;
		this.status = status;
		this.selectedPositions = selectedPositions;
	}

	@Override
	public void execute() {
		if (this.status == -99) {
			fragment.handleTrackResultCode(this.status);
			fragment.exitSelectMode();
		} else {
			fragment.openTrackListForAlbum(LoginInfo.storeUserInfo, fragment.buildTrackList(this.selectedPositions, true), fragment.sourceTag);
		}
	}
}
