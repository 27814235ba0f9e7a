/*
 * Click handler for a member who liked a background track: on tap it opens that member's music
 * room by member id, reading likeMember from the view holder at click time.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.BgmLikeMemberViewHolder;

import app.navigation.FragmentNavigator;

public final class BgmLikeMemberClickListener implements View.OnClickListener {
    public final BgmLikeMemberViewHolder viewHolder;

    public BgmLikeMemberClickListener(BgmLikeMemberViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.openMusicRoomFromMemberId(viewHolder.getParentFragment().getActivity(), viewHolder.likeMember.getMemberId(), 0);
    }
}
