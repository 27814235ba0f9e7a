package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

/**
 * Connects a LikeStoreTrackViewHolder to its row views: the constructor looks up six views by id
 * into the holder's fields, and unbind nulls them again. One instance supports a single
 * bind/unbind cycle.
 */
public class LikeStoreTrackViewHolder_ViewBinding implements Unbinder {
    public LikeStoreTrackViewHolder target;

    public LikeStoreTrackViewHolder_ViewBinding(LikeStoreTrackViewHolder target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the quoted field if the id is missing
        // from the layout or the view has the wrong type.
        target.albumImageView = Utils.findRequiredViewAsType(source, R.id.view_album_image_view, "field 'albumImageView'", ImageView.class);
        target.itemTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_item_title, "field 'itemTitleTxt'", TextView.class);
        target.itemDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_item_description, "field 'itemDescriptionTxt'", TextView.class);
        // The divider uses the untyped lookup, so it is stored as a plain View.
        target.itemDescriptionDivider = Utils.findRequiredView(source, R.id.txt_item_description_divider, "field 'itemDescriptionDivider'");
        target.itemDescriptionSubTxt = Utils.findRequiredViewAsType(source, R.id.txt_item_description_sub, "field 'itemDescriptionSubTxt'", TextView.class);
        target.deleteView = Utils.findRequiredView(source, R.id.img_delete, "field 'deleteView'");
    }

    @Override
    public void unbind() {
        LikeStoreTrackViewHolder target = this.target;
        // target is nulled before the fields are cleared, so calling unbind twice throws here on
        // the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.albumImageView = null;
        target.itemTitleTxt = null;
        target.itemDescriptionTxt = null;
        target.itemDescriptionDivider = null;
        target.itemDescriptionSubTxt = null;
        target.deleteView = null;
    }
}
