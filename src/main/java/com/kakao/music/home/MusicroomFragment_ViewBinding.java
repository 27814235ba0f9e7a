/*
 * Extends the base recycler binding to also look up the action bar divider and header layout of a
 * MusicroomFragment. The base bindings are made first through super, and unbind clears these two
 * fields before letting the base clear its own.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MusicroomFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  public MusicroomFragment target;

  public MusicroomFragment_ViewBinding(MusicroomFragment target, View source) {
    super(target, source);

    this.target = target;

    target.actionBarDividerView = Utils.findRequiredView(source, R.id.view_actionbar_divider, "field 'actionBarDividerView'");
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    MusicroomFragment target = this.target;
    // Repeated unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarDividerView = null;
    target.actionBarCustomLayout = null;

    super.unbind();
  }
}
