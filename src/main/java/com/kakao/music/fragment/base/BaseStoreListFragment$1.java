package com.kakao.music.fragment.base;

/**
 * Deferred play_list action. -99 goes to handleTrackResultCode and leaves select mode. Otherwise
 * it sends the ids of the playable checked tracks.
 */
class BaseStoreListFragment$1 implements IDelayCommand {
	final BaseStoreListFragment fragment;
	private final int[] selectedPositions;
	private final int status;

	BaseStoreListFragment$1(BaseStoreListFragment fragment, int status, int[] selectedPositions) {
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
			fragment.sendTrackToUser(fragment.buildTrackIds(this.selectedPositions, true), fragment.sourceTag);
		}
	}
}
