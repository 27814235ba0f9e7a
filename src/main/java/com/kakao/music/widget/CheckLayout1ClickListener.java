/*
 * Forwards a click on the second skin row to WidgetConfigActivity.onClickCheck. The same debounced
 * handler serves both rows, which onClickCheck tells apart by view id.
 */
package com.kakao.music.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CheckLayout1ClickListener extends DebouncingOnClickListener {
  public final WidgetConfigActivity activity;

  public CheckLayout1ClickListener(WidgetConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickCheck(view);
  }
}
