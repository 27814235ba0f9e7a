/*
 * Connects the five view fields of PlayListViewHolder to their views by id; each lookup fails if
 * its required view is missing from the layout. There is no base binding class, so unbind only
 * clears the target reference and these five fields.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class PlayListViewHolder_ViewBinding implements Unbinder {
    public PlayListViewHolder target;

    public PlayListViewHolder_ViewBinding(PlayListViewHolder target, View source) {
        this.target = target;

        target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
        target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
        target.artistNameDivider = Utils.findRequiredView(source, R.id.artist_name_divider, "field 'artistNameDivider'");
        target.artistNameSub = Utils.findRequiredViewAsType(source, R.id.artist_name_sub, "field 'artistNameSub'", TextView.class);
        target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        PlayListViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.trackName = null;
        target.artistName = null;
        target.artistNameDivider = null;
        target.artistNameSub = null;
        target.albumImage = null;
    }
}
