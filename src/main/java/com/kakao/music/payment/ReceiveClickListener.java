/*
 * Forwards debounced clicks on the receive view to the gift detail dialog's onClickReceive,
 * passing along the clicked view.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ReceiveClickListener extends DebouncingOnClickListener {
  public final GiftDetailDialogFragment fragment;

  public ReceiveClickListener(GiftDetailDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickReceive(view);
  }
}
