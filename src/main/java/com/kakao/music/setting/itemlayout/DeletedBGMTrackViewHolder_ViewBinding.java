/*
 * Connects DeletedBGMTrackViewHolder to its layout: the constructor finds the three child views by
 * id in source and stores them in the holder's fields, and unbind clears them again.
 */
package com.kakao.music.setting.itemlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class DeletedBGMTrackViewHolder_ViewBinding implements Unbinder {
    public DeletedBGMTrackViewHolder target;

    public DeletedBGMTrackViewHolder_ViewBinding(DeletedBGMTrackViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a layout that lacks one of these ids, or uses another view
        // type for it, fails here rather than later in bindView.
        target.albumImageView = Utils.findRequiredViewAsType(source, R.id.image_album, "field 'albumImageView'", ImageView.class);
        target.trackNameTxt = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackNameTxt'", TextView.class);
        target.artistNameTxt = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistNameTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        DeletedBGMTrackViewHolder target = this.target;
        // A second unbind call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.albumImageView = null;
        target.trackNameTxt = null;
        target.artistNameTxt = null;
    }
}
