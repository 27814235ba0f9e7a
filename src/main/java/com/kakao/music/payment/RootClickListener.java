/*
 * Routes a click on the root view to the song selection fragment's onClickRoot, with ButterKnife
 * debouncing dropping a repeat click that arrives before the debounce resets.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RootClickListener extends DebouncingOnClickListener {
  public final GiftSongSelectFragment fragment;

  public RootClickListener(GiftSongSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickRoot(view);
  }
}
