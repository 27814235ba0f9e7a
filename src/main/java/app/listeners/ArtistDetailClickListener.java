/*
 * Click handler for an artist entry in a group list: on tap it opens the artist detail screen for
 * the artist id captured at construction, launched from the activity that hosts the view holder's
 * parent fragment.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.ArtistGroupViewHolder;
import com.kakao.music.model.dto.ArtistSimpleV2Dto;

import app.navigation.FragmentNavigator;

public final class ArtistDetailClickListener implements View.OnClickListener {
    public final ArtistGroupViewHolder viewHolder;
    public final ArtistSimpleV2Dto artist;

    public ArtistDetailClickListener(ArtistGroupViewHolder viewHolder, ArtistSimpleV2Dto artist) {
        this.viewHolder = viewHolder;
        this.artist = artist;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.openArtistDetailFragment(viewHolder.getParentFragment().getActivity(), artist.getArtistId());
    }
}
