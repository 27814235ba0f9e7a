/*
 * Binds BgmTrackListFragment after the base class binds its own views. It stores the done layout
 * in the fragment and attaches an AgreeClickListener to the done button.
 */
package com.kakao.music.share;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;

public class BgmTrackListFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
    public BgmTrackListFragment target;

    public View agreeButton;

    public BgmTrackListFragment_ViewBinding(final BgmTrackListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.layoutDone = Utils.findRequiredView(source, R.id.layout_done, "field 'layoutDone'");

        this.agreeButton = Utils.findRequiredView(source, R.id.txt_done, "method 'onClickButtonAgree'");

        this.agreeButton.setOnClickListener(new AgreeClickListener(target));
    }

    @Override
    public void unbind() {
        BgmTrackListFragment target = this.target;
        // This throws on a second unbind, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutDone = null;

        // The button's listener is detached before the reference is dropped, and the base unbind
        // runs last, after this class's own fields are cleared.
        this.agreeButton.setOnClickListener(null);
        this.agreeButton = null;

        super.unbind();
    }
}
