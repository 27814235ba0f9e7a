/*
 * Routes a debounced tap on the declaration dialog's confirm view to onClickConfirm; the tapped
 * view itself is not passed to the fragment.
 */
package com.kakao.music.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeclarationConfirmClickListener extends DebouncingOnClickListener {
  public final DeclarationDialogFragment fragment;

  public DeclarationConfirmClickListener(DeclarationDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickConfirm();
  }
}
