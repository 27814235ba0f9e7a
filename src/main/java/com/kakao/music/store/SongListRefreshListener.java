/*
 * Handles the buttons of a song list's error layout: refresh reloads the songs, retry login
 * restarts from the splash activity, and the friend list button does nothing.
 */
package com.kakao.music.store;

import com.kakao.music.common.layout.ErrorLayout;
import com.kakao.music.util.ActivityLauncher;

import app.navigation.Logger2;

public final class SongListRefreshListener implements ErrorLayout.ErrorClickListener {

    public final SongListFragment fragment;

    public SongListRefreshListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickRefresh() {
        Logger2.e("새로고침 합니다.");
        fragment.loadSongs();
    }

    @Override
    public void onClickFriendList() {
    }

    @Override
    public void onClickRetryLogin() {
        // A detached fragment has no activity, so nothing is launched. Otherwise the splash
        // activity is opened and the current activity is finished.
        if (fragment.getActivity() != null) {
            ActivityLauncher.launchSplashActivity(fragment.getActivity());
            fragment.getActivity().finish();
        }
    }
}
