/*
 * Forwards a click on the sub account screen's debug view to the fragment's
 * onClickSwitchDebugMode, with rapid repeat clicks filtered by the debouncing base class.
 */
package com.kakao.music.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DebugModeClickListener extends DebouncingOnClickListener {
  public final SettingSubAccountFragment fragment;

  public DebugModeClickListener(SettingSubAccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickSwitchDebugMode(view);
  }
}
