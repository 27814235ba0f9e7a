/*
 * Wires the guide fragment's close view to onClickClose through a debouncing listener, and keeps
 * the view so unbind can detach it.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomGuideFragment_ViewBinding implements Unbinder {
  public MusicroomGuideFragment target;

  public View closeView;

  public MusicroomGuideFragment_ViewBinding(final MusicroomGuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new MusicroomGuideFragment_ViewBinding$CloseClickListener(target));
  }

  @Override
  public void unbind() {
    // unbind may run only once; after the check the listener is removed and the view reference
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
