/*
 * Adds to the base fragment binding by finding the action bar view for actionBarCustomLayout. On
 * unbind it clears that field first and then lets the base class clear its own bindings.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MyCommentListFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  public MyCommentListFragment target22;

  public MyCommentListFragment_ViewBinding(MyCommentListFragment target, View source) {
    super(target, source);

    this.target22 = target;

    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    MyCommentListFragment target = target22;
    // A second unbind throws, because target22 is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target22 = null;

    target.actionBarCustomLayout = null;

    super.unbind();
  }
}
