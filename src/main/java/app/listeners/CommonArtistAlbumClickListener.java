/*
 * Click handler that opens the store album detail screen for one album, holding the view holder
 * and album it was built with.
 */
package app.listeners;

import android.view.View;

import app.navigation.FragmentNavigator;
import com.kakao.music.home.viewholder.CommonArtistAlbumViewHolder;
import com.kakao.music.model.dto.AlbumSimpleDto;

//  CommonArtistAlbum Area ============================================================================================//
public final class CommonArtistAlbumClickListener implements View.OnClickListener
{
	public final CommonArtistAlbumViewHolder viewHolder;
	public final AlbumSimpleDto album;

	public CommonArtistAlbumClickListener(CommonArtistAlbumViewHolder viewHolder, AlbumSimpleDto album)
	{
		this.viewHolder = viewHolder;
		this.album = album;
	}

	@Override
	public void onClick(View view)
	{
		// The activity comes from the holder's parent fragment at click time, and only the album
		// id is passed on.
		FragmentNavigator.openStoreAlbumDetailFragment(viewHolder.getParentFragment().getActivity(), album.getAlbumId());
	}
}
