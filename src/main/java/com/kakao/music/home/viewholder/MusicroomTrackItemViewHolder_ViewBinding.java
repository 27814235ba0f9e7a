/*
 * Connects the seven @BindView fields of MusicroomTrackItemViewHolder to views inside its item
 * layout, and releases them on unbind. The constructor resolves each id against the source view
 * and throws when a required view is absent. unbind may run once; after that the target reference
 * and every field are null.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomTrackItemViewHolder_ViewBinding implements Unbinder {
    public MusicroomTrackItemViewHolder target;

    public MusicroomTrackItemViewHolder_ViewBinding(MusicroomTrackItemViewHolder target, View source) {
        this.target = target;

        target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
        target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
        target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
        // artistNameDivider is declared as a plain View, so it uses the untyped lookup instead of
        // the typed cast the other fields use.
        target.artistNameDivider = Utils.findRequiredView(source, R.id.artist_name_divider, "field 'artistNameDivider'");
        target.artistNameSub = Utils.findRequiredViewAsType(source, R.id.artist_name_sub, "field 'artistNameSub'", TextView.class);
        target.deleteHistory = Utils.findRequiredViewAsType(source, R.id.delete_history, "field 'deleteHistory'", ImageView.class);
        target.albumImagePlay = Utils.findRequiredViewAsType(source, R.id.album_image_play, "field 'albumImagePlay'", ImageView.class);
    }

    @Override
    public void unbind() {
        MusicroomTrackItemViewHolder target = this.target;
        // Clearing this.target before the fields makes any repeated unbind reach this check and
        // throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the holder's references to the layout's views once the binding
        // is released.
        target.albumImage = null;
        target.trackName = null;
        target.artistName = null;
        target.artistNameDivider = null;
        target.artistNameSub = null;
        target.deleteHistory = null;
        target.albumImagePlay = null;
    }
}
