/*
 * Sends a debounced tap on the illegal-report dialog's confirm view to onClickConfirm, which asks
 * the server for a report page URL.
 */
package com.kakao.music.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IllegalReportConfirmClickListener extends DebouncingOnClickListener {
  public final IllegalReportDialogFragment fragment;

  public IllegalReportConfirmClickListener(IllegalReportDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickConfirm();
  }
}
