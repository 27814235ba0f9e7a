/*
 * Action-bar item click handler that stores the selected track's id in the SessionState singleton,
 * then pushes a GiftMessageFragment built from the fragment's orderSheet.
 */
package com.kakao.music.home;

import app.navigation.SessionState;

import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.payment.GiftMessageFragment;
import com.kakao.music.util.FragmentNavigator;

public final class FriendMusicroomGiftListener implements ActionBarCustomLayout.OnItemClickListener {
    public final FriendMusicroomSongListFragment fragment;

    public FriendMusicroomGiftListener(FriendMusicroomSongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Relies on selectedTrack being set before the click. The id is stored first, so it is
        // already in session state when the gift screen is pushed.
        SessionState.getInstance().setConfirmGiftSongTrackId(fragment.selectedTrack.getTrack().getTrackId());
        FragmentNavigator.pushFragment(fragment.getActivity(), GiftMessageFragment.newInstance(fragment.orderSheet), "GiftMessageFragment", false);
    }
}
