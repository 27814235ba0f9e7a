/*
 * Passes a debounced click on the buy_ticket_close view to
 * PaymentSongDialogFragment.onClickBuyTicketClose, as wired by the dialog's view binding.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BuyTicketCloseClickListener extends DebouncingOnClickListener {
  public final PaymentSongDialogFragment fragment;

  public BuyTicketCloseClickListener(PaymentSongDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickBuyTicketClose();
  }
}
