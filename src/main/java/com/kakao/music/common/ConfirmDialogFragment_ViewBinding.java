/*
 * Wires the confirm and cancel views of a bound ConfirmDialogFragment to its click methods, and
 * undoes that wiring in unbind.
 */
package com.kakao.music.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ConfirmDialogFragment_ViewBinding implements Unbinder {
    public ConfirmDialogFragment target;
    public View confirmButton;
    public View cancelButton;

    public ConfirmDialogFragment_ViewBinding(ConfirmDialogFragment target, View view) {
        this.target = target;
        // findRequiredView fails if the inflated layout lacks the id; the description string names
        // the method that needed the view.
        View confirmView = Utils.findRequiredView(view, R.id.confirm, "method 'OnClickConfirm'");
        this.confirmButton = confirmView;
        confirmView.setOnClickListener(new ConfirmClickListener(target));

        View cancelView = Utils.findRequiredView(view, R.id.cancel, "method 'OnClickCancel'");
        this.cancelButton = cancelView;
        cancelView.setOnClickListener(new CancelClickListener(target));
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is cleared by the first.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Removing the listeners drops their references to the fragment.
        this.confirmButton.setOnClickListener(null);
        this.confirmButton = null;

        this.cancelButton.setOnClickListener(null);
        this.cancelButton = null;
    }
}
