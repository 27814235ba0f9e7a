/*
 * Looks up the four views of a PossessionBgmViewHolder in the source view by id, checks each one's
 * type and assigns it to the holder's field; unbind sets them back to null. findRequiredViewAsType
 * fails when a view is missing or of the wrong type, naming the field in its message. unbind works
 * once: a second call finds holder null and throws IllegalStateException.
 */
package com.kakao.music.purchase.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class PossessionBgmViewHolder_ViewBinding implements Unbinder {
    public PossessionBgmViewHolder holder;

    public PossessionBgmViewHolder_ViewBinding(PossessionBgmViewHolder holder, View source) {
        this.holder = holder;
        holder.emptyBgmPossession = Utils.findRequiredViewAsType(source, R.id.empty_bgm_possession, "field 'emptyBgmPossession'", TextView.class);
        holder.enabledBgmPossession = Utils.findRequiredViewAsType(source, R.id.enabled_bgm_possession, "field 'enabledBgmPossession'", LinearLayout.class);
        holder.countBgmPossession = Utils.findRequiredViewAsType(source, R.id.count_bgm_possession, "field 'countBgmPossession'", TextView.class);
        holder.voucherList = Utils.findRequiredViewAsType(source, R.id.voucher_list, "field 'voucherList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PossessionBgmViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the holder reference first is what makes a repeated unbind throw.
            this.holder = null;
            target.emptyBgmPossession = null;
            target.enabledBgmPossession = null;
            target.countBgmPossession = null;
            target.voucherList = null;
        }
    }
}
