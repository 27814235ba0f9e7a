/*
 * Routes a click on the radio_tv view to the song selection fragment's onClickRadioTv, with
 * ButterKnife debouncing dropping a repeat click that arrives before the debounce resets.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RadioTvClickListener extends DebouncingOnClickListener {
  public final GiftSongSelectFragment fragment;

  public RadioTvClickListener(GiftSongSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickRadioTv(view);
  }
}
