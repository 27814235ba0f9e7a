/*
 * Attaches the illegal-report dialog's confirm and cancel handlers to views found under the given
 * root, keeping those views so that unbind can remove the listeners; unbind works once and throws
 * if called again.
 */
package com.kakao.music.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class IllegalReportDialogFragment_ViewBinding implements Unbinder {
  public IllegalReportDialogFragment target;

  public View confirmView;

  public View cancelView;

  public IllegalReportDialogFragment_ViewBinding(final IllegalReportDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id makes the utility throw.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClickConfirm'");
    confirmView = view;
    view.setOnClickListener(new IllegalReportConfirmClickListener(target));
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new IllegalReportCancelClickListener(target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
