/*
 * Fills SelectSlideDialogFragment.menuView from the inflated layout, throwing if the menu_view id
 * is missing or is not a LinearLayout, and clears it again on unbind.
 */
package com.kakao.music.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class SelectSlideDialogFragment_ViewBinding implements Unbinder {

    public SelectSlideDialogFragment target;

    public SelectSlideDialogFragment_ViewBinding(SelectSlideDialogFragment target, View source) {
        this.target = target;
        target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menuView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectSlideDialogFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.menuView = null;
        }
    }
}
