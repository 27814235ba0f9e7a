/*
 * Click handler for an artist's album item: on tap it opens the store album detail screen for the
 * album id captured at construction, launched from the activity that hosts the view holder's
 * parent fragment.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.ArtistAlbumViewHolder;
import com.kakao.music.model.dto.AlbumSimpleDto;

import app.navigation.FragmentNavigator;

public final class ArtistAlbumClickListener implements View.OnClickListener {
    public final ArtistAlbumViewHolder viewHolder;
    public final AlbumSimpleDto album;

    public ArtistAlbumClickListener(ArtistAlbumViewHolder viewHolder, AlbumSimpleDto album) {
        this.viewHolder = viewHolder;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.openStoreAlbumDetailFragment(viewHolder.getParentFragment().getActivity(), album.getAlbumId());
    }
}
