/*
 * Binds and unbinds AbstractDetailFragment's action bar field. The constructor looks up
 * header_actionbar in the source view and fails if it is missing. unbind clears the field and the
 * target.
 */
package com.kakao.music;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.common.layout.ActionBarCustomLayout;

public class AbstractDetailFragment_ViewBinding implements Unbinder {
  public AbstractDetailFragment target;

  public AbstractDetailFragment_ViewBinding(AbstractDetailFragment target, View source) {
    this.target = target;

    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    AbstractDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call throw IllegalStateException.
    this.target = null;

    target.actionBarCustomLayout = null;
  }
}
