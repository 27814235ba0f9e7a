/*
 * Extends the base recycler binding with the action bar lookup. unbind clears this class's field
 * and target, then lets the base class clear its own bindings.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class BgmLikeMemberListFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  public BgmLikeMemberListFragment target;

  public BgmLikeMemberListFragment_ViewBinding(BgmLikeMemberListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    BgmLikeMemberListFragment target = this.target;
    // Throws on a repeated unbind before super.unbind is reached a second time through this class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCustomLayout = null;

    super.unbind();
  }
}
