/*
 * Forwards a click on the dialog's close view to `onClickClose` of the song payment dialog,
 * through Butter Knife's debouncing `doClick` hook.
 */
package com.kakao.music.billing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {
    public final InAppPaymentSongDialogFragment fragment;

    public CloseClickListener(InAppPaymentSongDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickClose();
    }
}
