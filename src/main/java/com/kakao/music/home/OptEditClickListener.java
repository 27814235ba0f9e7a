/*
 * Forwards a debounced click on the option-edit view to the header holder's
 * onClickMusicroomOptEdit, passing along the clicked view unchanged.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptEditClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public OptEditClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickMusicroomOptEdit(view);
  }
}
