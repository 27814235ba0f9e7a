/*
 * Sends a debounced tap on the close button to WidgetConfigActivity.onClickClose, which ends the
 * task without setting a result.
 */
package com.kakao.music.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {
  public final WidgetConfigActivity activity;

  public CloseClickListener(WidgetConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickClose(view);
  }
}
