/*
 * Click handler on a recommended followee in the friend finder that opens that followee's music
 * room, passing 0 as the third argument where the album pick handlers pass 1.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;

import com.kakao.music.home.viewholder.FriendFinderItemViewHolder;
import com.kakao.music.model.dto.RecommendedFolloweeDto;

public final class FolloweeClickListener implements View.OnClickListener {
    public final FriendFinderItemViewHolder holder;
    public final RecommendedFolloweeDto followee;

    public FolloweeClickListener(FriendFinderItemViewHolder holder, RecommendedFolloweeDto followee) {
        this.holder = holder;
        this.followee = followee;
    }

    @Override
    public void onClick(View v) {
        // The holder's context is cast to FragmentActivity, so any other context throws
        // ClassCastException.
        FragmentActivity fragmentActivity = (FragmentActivity) holder.getContext();
        FragmentNavigator.openMusicRoom(fragmentActivity, followee.getMrId(), 0);
    }
}
