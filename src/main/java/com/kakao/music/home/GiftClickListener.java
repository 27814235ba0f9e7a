/*
 * Forwards a debounced click on the gift view to the header holder's onClickMusicroomGift, passing
 * along the clicked view unchanged.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GiftClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public GiftClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickMusicroomGift(view);
  }
}
