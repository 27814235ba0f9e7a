/*
 * Routes a click on the wish view to the song selection fragment's onClickWish, with ButterKnife
 * debouncing dropping a repeat click that arrives before the debounce resets.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WishClickListener extends DebouncingOnClickListener {
  public final GiftSongSelectFragment fragment;

  public WishClickListener(GiftSongSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickWish(view);
  }
}
