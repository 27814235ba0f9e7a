/*
 * Butter Knife binding that assigns the fragment's action-bar view on construction and clears it
 * again on unbind.
 */
package com.kakao.music.hashtag;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class HashTagDetailFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  public HashTagDetailFragment target;

  public HashTagDetailFragment_ViewBinding(HashTagDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view has another type.
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    HashTagDetailFragment target = this.target;
    // Clearing target before the field and the super unbind makes a second unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCustomLayout = null;

    super.unbind();
  }
}
