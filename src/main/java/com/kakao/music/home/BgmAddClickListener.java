/*
 * Forwards a debounced click on the BGM add view to the header holder's onClickMusicroomEdit,
 * passing along the clicked view.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BgmAddClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public BgmAddClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickMusicroomEdit(view);
  }
}
