/*
 * Copies the action bar layout of the inflated view into DetailLikeMemberListFragment's field and
 * nulls it on unbind, while the superclass handles the recycler bindings.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class DetailLikeMemberListFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  public DetailLikeMemberListFragment target;

  public DetailLikeMemberListFragment_ViewBinding(DetailLikeMemberListFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed view makes this lookup throw, naming the field in the message.
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    DetailLikeMemberListFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCustomLayout = null;

    // The superclass is unbound last, after this class's own field is cleared.
    super.unbind();
  }
}
