/*
 * Forwards a click on the ticket-purchase close view to the song payment dialog's
 * `onClickBuyTicketClose`, through the `doClick` hook of Butter Knife's debouncing listener.
 */
package com.kakao.music.billing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BuyTicketCloseClickListener extends DebouncingOnClickListener {
    public final InAppPaymentSongDialogFragment fragment;

    public BuyTicketCloseClickListener(InAppPaymentSongDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickBuyTicketClose();
    }
}
