/*
 * Routes clicks on the cancel view to the dialog's OnClickCancel, with ButterKnife's debouncing
 * dropping rapid repeat taps.
 */
package com.kakao.music.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelClickListener extends DebouncingOnClickListener {
    public final ConfirmDialogFragment target;

    public CancelClickListener(ConfirmDialogFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.OnClickCancel();
    }
}
