/*
 * Forwards a click on one of the last four sound quality rows to the fragment's onClickCheck2,
 * after the debouncing base class filters rapid repeat clicks.
 */
package com.kakao.music.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CheckClickListener7 extends DebouncingOnClickListener {
  public final SettingSoundQualityFragment fragment;

  public CheckClickListener7(SettingSoundQualityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickCheck2(view);
  }
}
