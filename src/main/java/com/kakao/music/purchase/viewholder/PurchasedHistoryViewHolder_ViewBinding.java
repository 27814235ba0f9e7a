/*
 * Looks up the index, name and date TextViews of a PurchasedHistoryViewHolder in the source view
 * by id and assigns them to its fields, failing with the field name if one is missing or not a
 * TextView. unbind nulls the holder reference and the three fields; a second call throws
 * IllegalStateException.
 */
package com.kakao.music.purchase.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class PurchasedHistoryViewHolder_ViewBinding implements Unbinder {
    public PurchasedHistoryViewHolder holder;

    public PurchasedHistoryViewHolder_ViewBinding(PurchasedHistoryViewHolder holder, View source) {
        this.holder = holder;
        holder.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        holder.tvDisplayNm = Utils.findRequiredViewAsType(source, R.id.tv_displayNm, "field 'tvDisplayNm'", TextView.class);
        holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchasedHistoryViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.tvIndex = null;
            target.tvDisplayNm = null;
            target.tvDate = null;
        }
    }
}
