/*
 * Connects a LikeStoreMusicListViewHolder to the views of its row layout. The constructor looks up
 * each view by id and stores it in the holder's field. unbind later nulls those same fields, so
 * one binding instance supports exactly one bind/unbind cycle.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class LikeStoreMusicListViewHolder_ViewBinding implements Unbinder {
    public LikeStoreMusicListViewHolder target;

    /**
     * ButterKnife's required lookups fail with an error naming the quoted field when the id is
     * absent from the row, so the layout must contain all eight ids.
     */
    public LikeStoreMusicListViewHolder_ViewBinding(LikeStoreMusicListViewHolder target, View source) {
        this.target = target;

        target.albumImageView = Utils.findRequiredViewAsType(source, R.id.view_album_image_view, "field 'albumImageView'", ImageView.class);
        target.itemTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_item_title, "field 'itemTitleTxt'", TextView.class);
        target.itemDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_item_description, "field 'itemDescriptionTxt'", TextView.class);
        // Both divider fields use the untyped lookup and are stored as plain View, with no cast to
        // a widget type.
        target.itemDescriptionDivider = Utils.findRequiredView(source, R.id.txt_item_description_divider, "field 'itemDescriptionDivider'");
        target.itemDescriptionDivider2 = Utils.findRequiredView(source, R.id.txt_item_description_divider_2, "field 'itemDescriptionDivider2'");
        target.itemDescriptionSubTxt = Utils.findRequiredViewAsType(source, R.id.txt_item_description_sub, "field 'itemDescriptionSubTxt'", TextView.class);
        target.itemDescriptionSubTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_item_description_sub_2, "field 'itemDescriptionSubTxt2'", TextView.class);
        target.deleteView = Utils.findRequiredView(source, R.id.img_delete, "field 'deleteView'");
    }

    @Override
    public void unbind() {
        LikeStoreMusicListViewHolder target = this.target;
        // target is nulled before the fields are cleared, so a second unbind reaches this check
        // and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.albumImageView = null;
        target.itemTitleTxt = null;
        target.itemDescriptionTxt = null;
        target.itemDescriptionDivider = null;
        target.itemDescriptionDivider2 = null;
        target.itemDescriptionSubTxt = null;
        target.itemDescriptionSubTxt2 = null;
        target.deleteView = null;
    }
}
