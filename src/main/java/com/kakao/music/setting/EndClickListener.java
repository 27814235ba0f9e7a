/*
 * Forwards a debounced click to the fragment's onClickSetTime, which picks the cancel branch
 * because this listener is attached to the btn_end_time view.
 */
package com.kakao.music.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EndClickListener extends DebouncingOnClickListener {
  private final SettingSubStopTimerFragment fragment;

  public EndClickListener(SettingSubStopTimerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickSetTime(view);
  }
}
