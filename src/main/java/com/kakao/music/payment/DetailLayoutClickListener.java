/*
 * Forwards debounced clicks on the detail layout to the gift detail dialog's onClickDetailLayout,
 * passing along the clicked view.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DetailLayoutClickListener extends DebouncingOnClickListener {
  public final GiftDetailDialogFragment fragment;

  public DetailLayoutClickListener(GiftDetailDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickDetailLayout(view);
  }
}
