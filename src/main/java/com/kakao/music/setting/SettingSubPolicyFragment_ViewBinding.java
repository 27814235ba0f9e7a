/*
 * Connects SettingSubPolicyFragment's two view fields to views in the inflated layout, and clears
 * them again on unbind. Both lookups are required: a missing view fails at bind time with a
 * message naming the field.
 */
package com.kakao.music.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;

public class SettingSubPolicyFragment_ViewBinding implements Unbinder {
  public SettingSubPolicyFragment target;

  public SettingSubPolicyFragment_ViewBinding(SettingSubPolicyFragment target, View source) {
    this.target = target;

    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", RecyclerContainer.class);
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    SettingSubPolicyFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above fires even if nulling the fields below fails
    // partway.
    this.target = null;

    target.recyclerContainer = null;
    target.actionBarCustomLayout = null;
  }
}
