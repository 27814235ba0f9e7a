/*
 * Binds StarPickViewHolder's single recyclerContainer view from source as a
 * HomeItemRecyclerContainer and nulls it on unbind. Because target is cleared on the first unbind,
 * a repeated call throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;

public class StarPickViewHolder_ViewBinding implements Unbinder {
  public StarPickViewHolder target;
  public StarPickViewHolder_ViewBinding(StarPickViewHolder target, View source) {
    this.target = target;

    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", HomeItemRecyclerContainer.class);
  }

  @Override
  public void unbind() {
    StarPickViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContainer = null;
  }
}
