/*
 * Click handler that passes the album activity captured at construction to the view holder's
 * playAlbumSong, so the album played is the one bound when the listener was made and is not read
 * again from the holder.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.FriendFolloweeAlbumViewHolder;
import com.kakao.music.model.dto.MusicRoomAlbumActivityDto;

public final class PlayAlbumSongClickListener implements View.OnClickListener {
    public final FriendFolloweeAlbumViewHolder viewHolder;
    public final MusicRoomAlbumActivityDto albumActivity;

    public PlayAlbumSongClickListener(FriendFolloweeAlbumViewHolder viewHolder, MusicRoomAlbumActivityDto albumActivity) {
        this.viewHolder = viewHolder;
        this.albumActivity = albumActivity;
    }

    @Override
    public void onClick(View view) {
        viewHolder.playAlbumSong(albumActivity);
    }
}
