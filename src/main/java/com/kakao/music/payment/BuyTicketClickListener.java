/*
 * Passes a debounced click on the ticket-purchase view to
 * PaymentSongDialogFragment.onClickBuyTicket; the dialog's view binding attaches it to buy_ticket.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BuyTicketClickListener extends DebouncingOnClickListener {
  public final PaymentSongDialogFragment fragment;

  public BuyTicketClickListener(PaymentSongDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickBuyTicket();
  }
}
