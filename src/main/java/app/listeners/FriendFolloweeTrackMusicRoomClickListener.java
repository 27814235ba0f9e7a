/*
 * Click handler that delegates to the view holder's own openMusicRoom, passing the mrId of the
 * holder's albumDto as it stands at click time.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.FriendFolloweeTrackViewHolder;

public final class FriendFolloweeTrackMusicRoomClickListener implements View.OnClickListener {
    public final FriendFolloweeTrackViewHolder viewHolder;

    public FriendFolloweeTrackMusicRoomClickListener(FriendFolloweeTrackViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        viewHolder.openMusicRoom(viewHolder.albumDto.getMrId());
    }
}
