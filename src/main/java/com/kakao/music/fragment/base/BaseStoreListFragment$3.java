package com.kakao.music.fragment.base;

import com.kakao.music.task.base.BaseAsyncTask;

/**
 * Deferred wish list action. It takes no status and adds every checked track id, playable or not.
 */
class BaseStoreListFragment$3 implements IDelayCommand {
	final BaseStoreListFragment fragment;
	private final int[] selectedPositions;

	BaseStoreListFragment$3(BaseStoreListFragment fragment, int[] selectedPositions) {
		this.fragment = fragment;
		this.selectedPositions = selectedPositions;
	}

	@Override
	public void execute() {
		fragment.addWishList(fragment.buildTrackIds(this.selectedPositions, false), (BaseAsyncTask.OnPostExecuteListener) null);
	}
}
