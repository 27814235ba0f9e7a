/*
 * Binds the divider view of a DividerViewHolder from its inflated row view and clears that
 * reference again in unbind, which may run only once per binding.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class DividerViewHolder_ViewBinding implements Unbinder {
    public DividerViewHolder target;

    public DividerViewHolder_ViewBinding(DividerViewHolder target, View source) {
        this.target = target;

        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        DividerViewHolder target = this.target;
        // A second unbind call fails here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
    }
}
