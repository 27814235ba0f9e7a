/*
 * Action-bar back-press listener that forwards the press to the hosting activity's onBackPressed,
 * so the bar's back button acts like the system back key.
 */
package com.kakao.music.home;

import com.kakao.music.common.layout.ActionBarCustomLayout;

public final class FriendMusicroomBackListener implements ActionBarCustomLayout.OnBackPressListener {
    public final FriendMusicroomSongListFragment fragment;

    public FriendMusicroomBackListener(FriendMusicroomSongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackPress() {
        fragment.getActivity().onBackPressed();
    }
}
