/*
 * Connects the row holder's seven view fields to views in the inflated layout by id, and clears
 * them again on unbind. The constructor fails if any id is missing or, for the image and text
 * fields, if the view has the wrong type. unbind nulls every field and may be called only once per
 * binding.
 */
package com.kakao.music.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class GiftListItemViewHolder_ViewBinding implements Unbinder {
    public GiftListItemViewHolder target;

    public GiftListItemViewHolder_ViewBinding(GiftListItemViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, so a layout missing any of these views
        // fails at bind time rather than later in bindView.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.itemPadding = Utils.findRequiredView(source, R.id.item_padding, "field 'itemPadding'");
        target.giftImage = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'giftImage'", ImageView.class);
        target.giftDate = Utils.findRequiredViewAsType(source, R.id.gift_date, "field 'giftDate'", TextView.class);
        target.giftItemName = Utils.findRequiredViewAsType(source, R.id.gift_item_name, "field 'giftItemName'", TextView.class);
        target.giftFrom = Utils.findRequiredViewAsType(source, R.id.gift_from, "field 'giftFrom'", TextView.class);
        target.giftDelete = Utils.findRequiredView(source, R.id.gift_delete, "field 'giftDelete'");
    }

    @Override
    public void unbind() {
        GiftListItemViewHolder target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.itemPadding = null;
        target.giftImage = null;
        target.giftDate = null;
        target.giftItemName = null;
        target.giftFrom = null;
        target.giftDelete = null;
    }
}
