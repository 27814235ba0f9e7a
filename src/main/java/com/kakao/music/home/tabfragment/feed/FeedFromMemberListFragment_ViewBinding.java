/*
 * Binds FeedFromMemberListFragment's header action bar from the inflated layout after the base
 * class binds its own views, and clears that reference on unbind.
 */
package com.kakao.music.home.tabfragment.feed;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class FeedFromMemberListFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  public FeedFromMemberListFragment target;

  public FeedFromMemberListFragment_ViewBinding(FeedFromMemberListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    FeedFromMemberListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCustomLayout = null;

    super.unbind();
  }
}
