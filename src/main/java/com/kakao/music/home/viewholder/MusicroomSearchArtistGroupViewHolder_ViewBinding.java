/*
 * Butter Knife binding for the search artist row: the constructor assigns the image, name and song
 * count views from the item view, and unbind nulls all three.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MusicroomSearchArtistGroupViewHolder_ViewBinding implements Unbinder {
    public MusicroomSearchArtistGroupViewHolder target;

    public MusicroomSearchArtistGroupViewHolder_ViewBinding(MusicroomSearchArtistGroupViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so all three views
        // must exist in item_artist_group.
        target.artistImage = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'artistImage'", RoundedImageView.class);
        target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
        target.songCount = Utils.findRequiredViewAsType(source, R.id.song_count, "field 'songCount'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicroomSearchArtistGroupViewHolder target = this.target;
        // Only the first unbind clears the fields; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.artistImage = null;
        target.artistName = null;
        target.songCount = null;
    }
}
