/*
 * Click handler for a followee's album activity: on tap it opens the music room album detail
 * screen for the mraId nested in the holder's albumDto, and also passes the holder's current
 * adapter position.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.FriendFolloweeAlbumViewHolder;

import app.navigation.FragmentNavigator;

public final class FriendFolloweeAlbumDetailClickListener implements View.OnClickListener {
    public final FriendFolloweeAlbumViewHolder viewHolder;

    public FriendFolloweeAlbumDetailClickListener(FriendFolloweeAlbumViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.openMusicRoomAlbumDetailFragment(viewHolder.getParentFragment().getActivity(), viewHolder.albumDto.getMemberActivityDetail().getMusicRoomAlbumActivity().getMraId(), 0, viewHolder.getAdapterPosition());
    }
}
