/*
 * Connects InAppCompleteFragment's header view to its layout. The constructor finds the view by id
 * and throws if it is missing or of the wrong type. unbind() clears the field once and throws if
 * it is called again.
 */
package com.kakao.music.billing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

/**
 * InAppCompleteFragment 에서 자동으로 생성한 클래스입니다.
 */
public class InAppCompleteFragment_ViewBinding implements Unbinder {
  public InAppCompleteFragment target;

  public InAppCompleteFragment_ViewBinding(InAppCompleteFragment target, View source) {
    this.target = target;

    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    InAppCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCustomLayout = null;
  }
}
