/*
 * ButterKnife binder for the MY detail fragment: after the base class binds its views, it finds
 * the required action bar view and stores it on the fragment. unbind clears that field before the
 * base unbind runs.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MusicroomMyDetailFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
    public MusicroomMyDetailFragment target;

    public MusicroomMyDetailFragment_ViewBinding(MusicroomMyDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    }

    @Override
    public void unbind() {
        MusicroomMyDetailFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCustomLayout = null;

        super.unbind();
    }
}
