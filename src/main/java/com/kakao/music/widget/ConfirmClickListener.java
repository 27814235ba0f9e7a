/*
 * Sends a debounced tap on the confirm button to WidgetConfigActivity.onClickConfirm, which saves
 * the chosen settings and returns a result.
 */
package com.kakao.music.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmClickListener extends DebouncingOnClickListener {
  public final WidgetConfigActivity activity;

  public ConfirmClickListener(WidgetConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickConfirm(view);
  }
}
