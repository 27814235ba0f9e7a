/*
 * Wires the four view fields of a MusicroomSonglistViewHolderV10 to child views of its item
 * layout, and clears them again on unbind. The constructor looks up each view by id and throws if
 * it is missing or has another type. unbind nulls every field and refuses to run a second time.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomSonglistViewHolderV10_ViewBinding implements Unbinder {
    public MusicroomSonglistViewHolderV10 target;

    public MusicroomSonglistViewHolderV10_ViewBinding(MusicroomSonglistViewHolderV10 target, View source) {
        this.target = target;

        target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
        target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
        target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
        target.trackMore = Utils.findRequiredViewAsType(source, R.id.track_more, "field 'trackMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        MusicroomSonglistViewHolderV10 target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.trackName = null;
        target.artistName = null;
        target.albumImage = null;
        target.trackMore = null;
    }
}
