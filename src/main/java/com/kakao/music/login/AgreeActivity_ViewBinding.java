/*
 * Connects AgreeActivity's annotated fields to the views in its layout and routes done-button
 * clicks to onClickButtonAgree through DoneClickListener. unbind clears those links and may run
 * only once.
 */
package com.kakao.music.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;

public class AgreeActivity_ViewBinding implements Unbinder {
    public AgreeActivity target;

    public View viewTxtDone;

    public AgreeActivity_ViewBinding(AgreeActivity target) {
        // Views are searched from the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AgreeActivity_ViewBinding(final AgreeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and this description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.txt_done, "field 'doneTxt' and method 'onClickButtonAgree'");
        target.doneTxt = Utils.castView(view, R.id.txt_done, "field 'doneTxt'", TextView.class);
        // Kept so unbind can detach the click listener after the target's own field has been
        // cleared.
        viewTxtDone = view;
        view.setOnClickListener(new DoneClickListener(target));
        target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
        target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", RecyclerContainer.class);
    }

    @Override
    public void unbind() {
        AgreeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.doneTxt = null;
        target.actionBarCustomLayout = null;
        target.recyclerContainer = null;

        viewTxtDone.setOnClickListener(null);
        viewTxtDone = null;
    }
}
