/*
 * On a tap, opens the member's music room and then the album detail screen for the card's album
 * id, passing 0 and the holder's current adapter position.
 */
package app.feed.click;

import android.view.View;

import com.kakao.music.home.tabfragment.feed.viewholder.MusicroomAlbumFeedViewHolder;

import app.navigation.FragmentNavigator;

public final class MusicroomAlbumDetailClick implements View.OnClickListener {

    public final MusicroomAlbumFeedViewHolder holder;

    public MusicroomAlbumDetailClick(MusicroomAlbumFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        holder.openMusicRoom(holder.getData().getMrId());
        FragmentNavigator.openMusicRoomAlbumDetailFragment(holder.getParentFragment().getActivity(), holder.getData().getMusicRoomAlbum().getMraId(), 0, holder.getAdapterPosition());
    }
}
