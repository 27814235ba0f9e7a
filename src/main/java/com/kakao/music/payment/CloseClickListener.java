package com.kakao.music.payment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on close to onClickClose of the gift detail or the song payment dialog; the
 * base class debounces rapid repeats.
 */
public final class CloseClickListener extends DebouncingOnClickListener {
  public final GiftDetailDialogFragment fragment;
  public final PaymentSongDialogFragment paymentFragment;

  public CloseClickListener(GiftDetailDialogFragment fragment) {
    this.fragment = fragment;
    this.paymentFragment = null;
  }

  public CloseClickListener(PaymentSongDialogFragment fragment) {
    this.fragment = null;
    this.paymentFragment = fragment;
  }

  @Override
  public void doClick(View view) {
    if (fragment != null) {
      fragment.onClickClose(view);
    } else {
      paymentFragment.onClickClose();
    }
  }
}
