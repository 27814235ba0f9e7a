/*
 * Forwards a debounced click on the wish view to the header holder's onClickMusicroomWish, passing
 * along the clicked view unchanged.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WishClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public WishClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickMusicroomWish(view);
  }
}
