/*
 * Opens a music room album screen for the tapped album item by handing its mraId to the holder's
 * item-click routing.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.navigation.FragmentTarget;
import com.kakao.music.home.viewholder.MusicroomAlbumListItemViewHolder;
import com.kakao.music.model.dto.MusicRoomAlbumDto;

public final class MusicroomAlbumItemClickListener implements View.OnClickListener {

    // Fields
    public final MusicroomAlbumListItemViewHolder holder;
    public final MusicRoomAlbumDto album;

    // Constructor
    public MusicroomAlbumItemClickListener(MusicroomAlbumListItemViewHolder holder, MusicRoomAlbumDto album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The id is read from the album at click time and passed under this key, with
        // MUSIC_ROOM_ALBUM_FRAGMENT as the target.
        bundle.putLong("key.fragment.request.mraId", album.getMraId());
        holder.onItemClick(FragmentTarget.MUSIC_ROOM_ALBUM_FRAGMENT, bundle);
    }
}
