/*
 * Forwards a click on one of the first four sound quality rows to the fragment's onClickCheck1,
 * after the debouncing base class filters rapid repeat clicks.
 */
package com.kakao.music.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CheckClickListener3 extends DebouncingOnClickListener {
  public final SettingSoundQualityFragment fragment;

  public CheckClickListener3(SettingSoundQualityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickCheck1(view);
  }
}
