/*
 * Hands a tap on the check_layout_4 row to DeclarationDialogFragment.onClickCheck with the tapped
 * view, once ButterKnife's debounce has let it through.
 */
package com.kakao.music.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CheckLayout4ClickListener extends DebouncingOnClickListener {
  public final DeclarationDialogFragment fragment;

  public CheckLayout4ClickListener(DeclarationDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickCheck(view);
  }
}
