/*
 * Looks up the album image, title and artist views of a DecadeViewHolder by id as required views
 * of the expected types, and clears them again on unbind.
 */
package com.kakao.music.theme.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class DecadeViewHolder_ViewBinding implements Unbinder {
    public DecadeViewHolder holder;

    public DecadeViewHolder_ViewBinding(DecadeViewHolder holder, View source) {
        this.holder = holder;

        holder.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
        holder.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
        holder.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
    }

    @Override
    public void unbind() {
        DecadeViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing holder first makes any later unbind call reach the exception above.
            this.holder = null;

            holder.albumImage = null;
            holder.trackName = null;
            holder.artistName = null;
        }
    }
}
