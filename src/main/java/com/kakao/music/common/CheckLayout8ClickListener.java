/*
 * Passes a debounced tap on the check_layout_8 row, the last of the nine rows, to
 * DeclarationDialogFragment.onClickCheck with the tapped view.
 */
package com.kakao.music.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CheckLayout8ClickListener extends DebouncingOnClickListener {
  public final DeclarationDialogFragment fragment;

  public CheckLayout8ClickListener(DeclarationDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickCheck(view);
  }
}
