package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on close to onClickClose; the base class debounces rapid repeats.
 */
public final class CloseClickListener extends DebouncingOnClickListener {
  public final GiftDetailDialogFragment fragment;

  public CloseClickListener(GiftDetailDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickClose(view);
  }
}
