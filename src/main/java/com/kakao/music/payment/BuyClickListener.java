/*
 * Forwards a click on the buy view to the payment dialog fragment's onClickBuy, with ButterKnife's
 * debouncing dropping rapid repeat clicks.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BuyClickListener extends DebouncingOnClickListener {
  public final PaymentSongDialogFragment fragment;

  public BuyClickListener(PaymentSongDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickBuy();
  }
}
