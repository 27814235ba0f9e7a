/*
 * Links the txt_done view of the first-buy dialog to its onClickDone handler through
 * DoneClickListener, and undoes that link in unbind.
 */
package com.kakao.music.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class FirstBuyTrackDoneDialogFragment_ViewBinding implements Unbinder {
    public FirstBuyTrackDoneDialogFragment target;
    public View doneView;

    public FirstBuyTrackDoneDialogFragment_ViewBinding(FirstBuyTrackDoneDialogFragment target, View source) {
        this.target = target;
        // findRequiredView throws with this description if the layout has no txt_done view, so a
        // missing id fails at bind time.
        View view = Utils.findRequiredView(source, R.id.txt_done, "method 'onClickDone'");
        this.doneView = view;
        view.setOnClickListener(new DoneClickListener(target));
    }

    @Override
    public void unbind() {
        // target is null only after an earlier unbind, so a second call throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.doneView.setOnClickListener(null);
            this.doneView = null;
        }
    }
}
