/*
 * Finds the four text views of a DecadeHeaderViewHolder in a root view and stores them in the
 * holder's fields, then clears them again on unbind. unbind can succeed only once per binding.
 */
package com.kakao.music.theme.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class DecadeHeaderViewHolder_ViewBinding implements Unbinder {
    public DecadeHeaderViewHolder holder;

    public DecadeHeaderViewHolder_ViewBinding(DecadeHeaderViewHolder holder, View source) {
        this.holder = holder;

        // findRequiredViewAsType fails when the id is missing or the view is not a TextView, and
        // the quoted field name appears in that error.
        holder.decadeTagTxt = Utils.findRequiredViewAsType(source, R.id.txt_decade_tag, "field 'decadeTagTxt'", TextView.class);
        holder.typeKpopTxt = Utils.findRequiredViewAsType(source, R.id.txt_type_kpop, "field 'typeKpopTxt'", TextView.class);
        holder.typePopTxt = Utils.findRequiredViewAsType(source, R.id.txt_type_pop, "field 'typePopTxt'", TextView.class);
        holder.typeOstTxt = Utils.findRequiredViewAsType(source, R.id.txt_type_ost, "field 'typeOstTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        DecadeHeaderViewHolder holder = this.holder;
        if (holder == null) {
            // A second unbind finds holder already null and throws instead of silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;

            holder.decadeTagTxt = null;
            holder.typeKpopTxt = null;
            holder.typePopTxt = null;
            holder.typeOstTxt = null;
        }
    }
}
