/*
 * Plays the album that was captured when the listener was built by handing it to the holder's
 * playAlbumSong; the holder's state at tap time does not choose the album.
 */
package app.feed.click;

import android.view.View;

import com.kakao.music.home.tabfragment.feed.viewholder.MusicroomAlbumFeedViewHolder;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;

public final class MusicroomAlbumPlayClick implements View.OnClickListener {

    public final MusicroomAlbumFeedViewHolder holder;
    public final MusicRoomAlbumProfileDto album;

    public MusicroomAlbumPlayClick(MusicroomAlbumFeedViewHolder holder, MusicRoomAlbumProfileDto album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        holder.playAlbumSong(album);
    }
}
