/*
 * Routes a debounced tap on the declaration dialog's cancel view to onClickCancel; unlike the row
 * listeners, it does not pass the view on.
 */
package com.kakao.music.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeclarationCancelClickListener extends DebouncingOnClickListener {
  public final DeclarationDialogFragment fragment;

  public DeclarationCancelClickListener(DeclarationDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickCancel();
  }
}
