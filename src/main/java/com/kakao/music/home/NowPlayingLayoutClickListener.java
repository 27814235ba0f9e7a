/*
 * Handles a debounced click on the now-playing layout by calling both holder
 * onClickNowPlayingLayout overloads: first the View one, then the no-argument one.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NowPlayingLayoutClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public NowPlayingLayoutClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickNowPlayingLayout(view);
    holder.onClickNowPlayingLayout();
  }
}
