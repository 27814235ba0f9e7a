/*
 * Looks up the enable button and name TextViews of a PurchasedStorageViewHolder in the source view
 * by id and assigns them, failing with the field name if one is missing or not a TextView. unbind
 * clears the holder reference and both fields, and throws IllegalStateException when called again.
 */
package com.kakao.music.purchase.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class PurchasedStorageViewHolder_ViewBinding implements Unbinder {
    public PurchasedStorageViewHolder holder;

    public PurchasedStorageViewHolder_ViewBinding(PurchasedStorageViewHolder holder, View source) {
        this.holder = holder;
        holder.tvEnable = Utils.findRequiredViewAsType(source, R.id.tv_enable, "field 'tvEnable'", TextView.class);
        holder.tvDisplayNm = Utils.findRequiredViewAsType(source, R.id.tv_displayNm, "field 'tvDisplayNm'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchasedStorageViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.tvEnable = null;
            target.tvDisplayNm = null;
        }
    }
}
