/*
 * Click handler for a music room visitor: on tap it opens that visitor's music room by member id,
 * reading visitor from the view holder at click time.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.BgmVisitorViewHolder;

import app.navigation.FragmentNavigator;

public final class BgmVisitorClickListener implements View.OnClickListener {
    public final BgmVisitorViewHolder viewHolder;

    public BgmVisitorClickListener(BgmVisitorViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.openMusicRoomFromMemberId(viewHolder.getParentFragment().getActivity(), viewHolder.visitor.getMemberId(), 0);
    }
}
