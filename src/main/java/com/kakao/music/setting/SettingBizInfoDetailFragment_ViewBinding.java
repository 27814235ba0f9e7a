/*
 * Binds SettingBizInfoDetailFragment's recycler container and action bar header from the given
 * source view, and clears both on unbind.
 */
package com.kakao.music.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;

public class SettingBizInfoDetailFragment_ViewBinding implements Unbinder {
  public SettingBizInfoDetailFragment target;

  public SettingBizInfoDetailFragment_ViewBinding(SettingBizInfoDetailFragment target,
      View source) {
    this.target = target;

    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", RecyclerContainer.class);
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    SettingBizInfoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.recyclerContainer = null;
    target.actionBarCustomLayout = null;
  }
}
