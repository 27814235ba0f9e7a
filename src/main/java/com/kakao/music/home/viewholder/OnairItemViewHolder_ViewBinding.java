/*
 * Wires each annotated view field of OnairItemViewHolder to its child in the inflated row, and
 * clears them again. The constructor looks up every view by resource ID through butterknife's
 * Utils, which fails if a required view is missing or, for typed lookups, has the wrong class.
 * unbind nulls those fields and the stored target, so it can run only once.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class OnairItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind and is null afterwards, which is how a second unbind is
     * detected.
     */
    public OnairItemViewHolder target;

    public OnairItemViewHolder_ViewBinding(OnairItemViewHolder target, View source) {
        this.target = target;

        target.trackTxt = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackTxt'", TextView.class);
        target.onairTimeTxt = Utils.findRequiredViewAsType(source, R.id.onair_time, "field 'onairTimeTxt'", TextView.class);
        target.onairTimeUnitTxt = Utils.findRequiredViewAsType(source, R.id.onair_time_unit, "field 'onairTimeUnitTxt'", TextView.class);
        target.onairNow = Utils.findRequiredViewAsType(source, R.id.onair_now, "field 'onairNow'", TextView.class);
        target.onairDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.onair_description, "field 'onairDescriptionTxt'", TextView.class);
        target.albumImageView = Utils.findRequiredViewAsType(source, R.id.view_album_image, "field 'albumImageView'", ImageView.class);
        // The play and more views are looked up untyped, matching their plain View field type.
        target.playBtnView = Utils.findRequiredView(source, R.id.img_play_btn, "field 'playBtnView'");
        target.moreView = Utils.findRequiredView(source, R.id.layout_more, "field 'moreView'");
    }

    @Override
    public void unbind() {
        OnairItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the holder from pinning the row's views after unbind.
        target.trackTxt = null;
        target.onairTimeTxt = null;
        target.onairTimeUnitTxt = null;
        target.onairNow = null;
        target.onairDescriptionTxt = null;
        target.albumImageView = null;
        target.playBtnView = null;
        target.moreView = null;
    }
}
