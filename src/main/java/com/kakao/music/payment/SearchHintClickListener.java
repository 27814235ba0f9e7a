/*
 * Routes a click on the search view to the song selection fragment's onSearchClick, which takes no
 * view argument, with ButterKnife debouncing dropping quick repeats.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SearchHintClickListener extends DebouncingOnClickListener {
  public final GiftSongSelectFragment fragment;

  public SearchHintClickListener(GiftSongSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSearchClick();
  }
}
