/*
 * Sends debounced clicks on the dialog's root view to onClickClose, so tapping the root runs the
 * same handler as the close button.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RootViewClickListener extends DebouncingOnClickListener {
  public final GiftDetailDialogFragment fragment;

  public RootViewClickListener(GiftDetailDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickClose(view);
  }
}
