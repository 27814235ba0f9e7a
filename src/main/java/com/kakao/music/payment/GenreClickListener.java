/*
 * Routes a click on the genre view to the song selection fragment's onClickGenre, with ButterKnife
 * debouncing dropping a repeat click that arrives before the debounce resets.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GenreClickListener extends DebouncingOnClickListener {
  public final GiftSongSelectFragment fragment;

  public GenreClickListener(GiftSongSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickGenre(view);
  }
}
