/*
 * Routes a debounced click on the follow-on view to the holder's onClickFollow, the same handler
 * the follow-off listener calls.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FollowOnClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public FollowOnClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickFollow(view);
  }
}
