/*
 * Routes a click on the bgm view to the song selection fragment's onClickBgm, with ButterKnife
 * debouncing dropping a repeat click that arrives before the debounce resets.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BgmClickListener extends DebouncingOnClickListener {
  public final GiftSongSelectFragment fragment;

  public BgmClickListener(GiftSongSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickBgm(view);
  }
}
