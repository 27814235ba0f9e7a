/*
 * Gives the album card's header title the same action as the detail click: it opens the music
 * room, then the album detail screen with 0 and the current adapter position.
 */
package app.feed.click;

import android.view.View;

import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.home.tabfragment.feed.viewholder.MusicroomAlbumFeedViewHolder;

import app.navigation.FragmentNavigator;

public final class MusicroomAlbumHeaderClick implements FeedCardHeaderView.OnTitleClickListener {

    public final MusicroomAlbumFeedViewHolder holder;

    public MusicroomAlbumHeaderClick(MusicroomAlbumFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        holder.openMusicRoom(holder.getData().getMrId());
        // The parent fragment must be attached to an activity, or this call chain fails.
        FragmentNavigator.openMusicRoomAlbumDetailFragment(holder.getParentFragment().getActivity(), holder.getData().getMusicRoomAlbum().getMraId(), 0, holder.getAdapterPosition());
    }
}
