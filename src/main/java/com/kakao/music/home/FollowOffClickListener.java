/*
 * Routes a debounced click on the follow-off view to the holder's onClickFollow, the same handler
 * the follow-on listener calls.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FollowOffClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public FollowOffClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickFollow(view);
  }
}
