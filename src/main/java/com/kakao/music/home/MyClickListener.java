/*
 * Forwards a debounced click on the My view to the header holder's onClickMusicroomMy, passing
 * along the clicked view unchanged.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MyClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public MyClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickMusicroomMy(view);
  }
}
