/*
 * ButterKnife binder for the no-entry fragment: it finds the action bar and the empty layout in
 * the source view, each required and checked for type, and writes them onto the fragment. unbind
 * nulls both fields.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.EmptyLayout;

public class MusicroomNoEntryFragment_ViewBinding implements Unbinder {

    public MusicroomNoEntryFragment target;

    public MusicroomNoEntryFragment_ViewBinding(MusicroomNoEntryFragment target, View source) {

        this.target = target;
        target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);

        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {

        MusicroomNoEntryFragment target = this.target;
        // target is cleared on the first unbind, so any repeat call fails here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCustomLayout = null;
        target.emptyLayout = null;
    }
}
