package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends close clicks to onClickClose; the debouncing base drops repeated quick clicks.
 */
public final class CloseClickListener extends DebouncingOnClickListener {
  public final PaymentSongDialogFragment fragment;

  public CloseClickListener(PaymentSongDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickClose();
  }
}
