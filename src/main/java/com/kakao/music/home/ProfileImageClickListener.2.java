package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debounce flag is shared by all debounced listeners, so quick clicks elsewhere are dropped
 * too.
 */
public final class ProfileImageClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public ProfileImageClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickProfileImage(view);
  }
}
