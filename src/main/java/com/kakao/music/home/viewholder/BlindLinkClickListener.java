/*
 * Passes a debounced click to FriendFolloweeTrackViewHolder.onClickBlindLink; the track view
 * binding puts one instance on the blind-link view and removes it on unbind.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BlindLinkClickListener extends DebouncingOnClickListener {
  public final FriendFolloweeTrackViewHolder holder;

  public BlindLinkClickListener(FriendFolloweeTrackViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickBlindLink(view);
  }
}
