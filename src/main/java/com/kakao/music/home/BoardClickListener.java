/*
 * Forwards a debounced click on the board view to the header holder's onClickBoard, passing along
 * the clicked view unchanged.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BoardClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public BoardClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickBoard(view);
  }
}
