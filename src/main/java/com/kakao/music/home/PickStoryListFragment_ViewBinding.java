/*
 * Connects PickStoryListFragment's action bar field to its view after the base class binds the
 * inherited views; the constructor fails if the required view id is missing. unbind clears this
 * field and the target, then the base bindings, and a repeated unbind throws
 * IllegalStateException.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class PickStoryListFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
    public PickStoryListFragment target;

    public PickStoryListFragment_ViewBinding(PickStoryListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    }

    @Override
    public void unbind() {
        PickStoryListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.actionBarCustomLayout = null;

        super.unbind();
    }
}
