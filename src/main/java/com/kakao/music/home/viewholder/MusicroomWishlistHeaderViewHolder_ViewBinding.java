/*
 * Binds the wish count, edit, buy-all and play views of MusicroomWishlistHeaderViewHolder by id,
 * and clears them on unbind. findRequiredViewAsType throws when an id is absent from the inflated
 * layout or the view has another type, so a layout mismatch shows up as soon as the binding is
 * constructed.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomWishlistHeaderViewHolder_ViewBinding implements Unbinder {
    public MusicroomWishlistHeaderViewHolder target;

    public MusicroomWishlistHeaderViewHolder_ViewBinding(MusicroomWishlistHeaderViewHolder target, View source) {
        this.target = target;

        target.wishCount = Utils.findRequiredViewAsType(source, R.id.wish_count, "field 'wishCount'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
        target.totalBuy = Utils.findRequiredViewAsType(source, R.id.total_buy, "field 'totalBuy'", TextView.class);
        target.wishMusicPlay = Utils.findRequiredViewAsType(source, R.id.wish_music_play, "field 'wishMusicPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
        MusicroomWishlistHeaderViewHolder target = this.target;
        // After the first unbind, target is null, and any further call throws here instead of
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.wishCount = null;
        target.edit = null;
        target.totalBuy = null;
        target.wishMusicPlay = null;
    }
}
