/*
 * Routes a click on the theme view to the song selection fragment's onClickTheme, with ButterKnife
 * debouncing dropping a repeat click that arrives before the debounce resets.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ThemeClickListener extends DebouncingOnClickListener {
  public final GiftSongSelectFragment fragment;

  public ThemeClickListener(GiftSongSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickTheme(view);
  }
}
