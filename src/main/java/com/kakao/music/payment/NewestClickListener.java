/*
 * Routes a click on the newest view to the song selection fragment's onClickNewest, with
 * ButterKnife debouncing dropping a repeat click that arrives before the debounce resets.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NewestClickListener extends DebouncingOnClickListener {
  public final GiftSongSelectFragment fragment;

  public NewestClickListener(GiftSongSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickNewest(view);
  }
}
