/*
 * Routes clicks on the confirm view to the dialog's OnClickConfirm, with ButterKnife's debouncing
 * dropping rapid repeat taps.
 */
package com.kakao.music.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmClickListener extends DebouncingOnClickListener {
    public final ConfirmDialogFragment target;

    public ConfirmClickListener(ConfirmDialogFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.OnClickConfirm();
    }
}
