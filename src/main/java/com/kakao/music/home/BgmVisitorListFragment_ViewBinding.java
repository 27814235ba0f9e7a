/*
 * Binds BgmVisitorListFragment's action bar view after the base binding has handled its own
 * fields. On unbind it clears its own field before calling the base unbind. target is nulled
 * first, so a second unbind throws IllegalStateException before reaching the base class.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class BgmVisitorListFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  public BgmVisitorListFragment target;

  public BgmVisitorListFragment_ViewBinding(BgmVisitorListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    BgmVisitorListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCustomLayout = null;

    super.unbind();
  }
}
