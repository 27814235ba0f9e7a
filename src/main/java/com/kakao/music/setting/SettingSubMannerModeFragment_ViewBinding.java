/*
 * Binds recyclerContainer and actionBarCustomLayout on the target fragment. unbind sets both to
 * null.
 */
package com.kakao.music.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;

public class SettingSubMannerModeFragment_ViewBinding implements Unbinder {

  public SettingSubMannerModeFragment target;

  public SettingSubMannerModeFragment_ViewBinding(SettingSubMannerModeFragment target,
      View source) {
    this.target = target;

    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, 
        "field 'recyclerContainer'", RecyclerContainer.class);
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar,
        "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    SettingSubMannerModeFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerContainer = null;
    target.actionBarCustomLayout = null;
  }
}
