/*
 * Calls the declaration dialog's onClickCheck with the tapped view when the check_layout_5 row is
 * tapped; the base class suppresses rapid duplicate taps.
 */
package com.kakao.music.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CheckLayout5ClickListener extends DebouncingOnClickListener {
  public final DeclarationDialogFragment fragment;

  public CheckLayout5ClickListener(DeclarationDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickCheck(view);
  }
}
