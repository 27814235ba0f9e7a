/*
 * Click handler that asks the parent music room album list fragment to play one album, and does
 * nothing when the album has no tracks.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.MusicroomAlbumlistFragment;
import com.kakao.music.home.viewholder.MusicroomAlbumViewHolderV10;
import com.kakao.music.model.dto.MusicRoomAlbumDto;

//Play Listener
public final class MusicroomAlbumPlayClickListener implements View.OnClickListener
{
	public final MusicroomAlbumViewHolderV10 holder;
	public final MusicRoomAlbumDto album;

	public MusicroomAlbumPlayClickListener(MusicroomAlbumViewHolderV10 holder, MusicRoomAlbumDto album)
	{
		this.holder = holder;
		this.album = album;
	}

	@Override
	public void onClick(View view)
	{
		// 수록곡이 한곡이라도 있을때, 재생 가능
		if(album.getBgmTrackCount()<=0) return;

		// The cast assumes the holder sits in a MusicroomAlbumlistFragment; any other parent
		// throws ClassCastException.
		MusicroomAlbumlistFragment parentFragment = (MusicroomAlbumlistFragment) holder.getParentFragment();

		parentFragment.playAlbumSong(album);
	}
}
