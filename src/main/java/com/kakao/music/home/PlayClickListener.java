/*
 * Forwards a debounced click on the play view to the header holder's onClickMusicroomPlay, passing
 * along the clicked view unchanged.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PlayClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public PlayClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickMusicroomPlay(view);
  }
}
