/*
 * Forwards a click on the first skin row to WidgetConfigActivity.onClickCheck; Butter Knife's
 * debouncing base class drops rapid repeat taps.
 */
package com.kakao.music.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CheckLayout0ClickListener extends DebouncingOnClickListener {
  public final WidgetConfigActivity activity;

  public CheckLayout0ClickListener(WidgetConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickCheck(view);
  }
}
