/*
 * Forwards a debounced click on the BGM simple-mode view to the header holder's
 * onClickMusicroomBgmSimpleMode, passing along the clicked view.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BgmSimpleModeClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public BgmSimpleModeClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickMusicroomBgmSimpleMode(view);
  }
}
