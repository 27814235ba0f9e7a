/*
 * Binds SettingSubAccountFragment to its layout: the recycler container and header go into the
 * fragment's fields, and the debug view gets a listener that calls onClickSwitchDebugMode. unbind
 * nulls those fields, detaches the listener, and throws if called twice.
 */
package com.kakao.music.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;

public class SettingSubAccountFragment_ViewBinding implements Unbinder {
    public SettingSubAccountFragment target;

    /**
     * The debug view has no field in the fragment, so it is kept only here, where unbind can reach
     * it to detach its listener.
     */
    public View viewDebug;

    public SettingSubAccountFragment_ViewBinding(final SettingSubAccountFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", RecyclerContainer.class);
        target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
        view = Utils.findRequiredView(source, R.id.view_debug, "method 'onClickSwitchDebugMode'");
        viewDebug = view;
        view.setOnClickListener(new DebugModeClickListener(target));
    }

    @Override
    public void unbind() {
        SettingSubAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContainer = null;
        target.actionBarCustomLayout = null;

        viewDebug.setOnClickListener(null);
        viewDebug = null;
    }
}
