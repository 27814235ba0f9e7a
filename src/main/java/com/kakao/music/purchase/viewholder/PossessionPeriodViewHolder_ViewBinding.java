/*
 * Assigns the disabled-message layout and the period voucher RecyclerView of a
 * PossessionPeriodViewHolder from the source view by id, checking each type, and clears them in
 * unbind. The field voucherList is bound to the id rv_period_voucher_list. A second unbind throws
 * IllegalStateException because the holder reference is already null.
 */
package com.kakao.music.purchase.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class PossessionPeriodViewHolder_ViewBinding implements Unbinder {
    public PossessionPeriodViewHolder holder;

    public PossessionPeriodViewHolder_ViewBinding(PossessionPeriodViewHolder holder, View source) {
        this.holder = holder;
        holder.disabledStrPeriod = Utils.findRequiredViewAsType(source, R.id.disabled_str_period, "field 'disabledStrPeriod'", LinearLayout.class);
        holder.voucherList = Utils.findRequiredViewAsType(source, R.id.rv_period_voucher_list, "field 'voucherList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PossessionPeriodViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.disabledStrPeriod = null;
            target.voucherList = null;
        }
    }
}
