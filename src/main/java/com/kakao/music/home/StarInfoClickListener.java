/*
 * Forwards a debounced click on the star info view to the header holder's onClickStarInfo, passing
 * along the clicked view unchanged.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class StarInfoClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public StarInfoClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickStarInfo(view);
  }
}
