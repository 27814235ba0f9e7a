/*
 * Routes a click on the chart view to the song selection fragment's onClickChart, with ButterKnife
 * debouncing dropping a repeat click that arrives before the debounce resets.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChartClickListener extends DebouncingOnClickListener {
  public final GiftSongSelectFragment fragment;

  public ChartClickListener(GiftSongSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickChart(view);
  }
}
