/*
 * Binds SettingActivity's recycler container and action bar header to their views, and clears both
 * fields on unbind.
 */
package com.kakao.music.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source view given, the lookup starts at the activity window's decor view, so both
    // ids must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", RecyclerContainer.class);
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContainer = null;
    target.actionBarCustomLayout = null;
  }
}
