/*
 * Sends a debounced tap on the illegal-report dialog's cancel view to its onClickCancel, which
 * just dismisses the dialog.
 */
package com.kakao.music.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IllegalReportCancelClickListener extends DebouncingOnClickListener {
  public final IllegalReportDialogFragment fragment;

  public IllegalReportCancelClickListener(IllegalReportDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickCancel();
  }
}
