/*
 * Binds SettingSubCSFragment's recycler container and header by id, throwing if either is missing,
 * and unbind nulls them again. A second unbind call throws IllegalStateException. No click
 * listeners are bound here, because row taps go through the adapter listener the fragment sets
 * itself.
 */
package com.kakao.music.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;

public class SettingSubCSFragment_ViewBinding implements Unbinder {
    public SettingSubCSFragment target;

    public SettingSubCSFragment_ViewBinding(SettingSubCSFragment target, View source) {
        this.target = target;

        target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", RecyclerContainer.class);
        target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    }

    @Override
    public void unbind() {
        SettingSubCSFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContainer = null;
        target.actionBarCustomLayout = null;
    }
}
