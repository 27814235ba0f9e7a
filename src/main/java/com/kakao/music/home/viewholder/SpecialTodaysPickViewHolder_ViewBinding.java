/*
 * Binds the one HomeItemRecyclerContainer of a SpecialTodaysPickViewHolder by id and clears it in
 * unbind. The holder sets its adapter on this field.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;

public class SpecialTodaysPickViewHolder_ViewBinding implements Unbinder {
  public SpecialTodaysPickViewHolder target;

  public SpecialTodaysPickViewHolder_ViewBinding(SpecialTodaysPickViewHolder target, View source) {
    this.target = target;

    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", HomeItemRecyclerContainer.class);
  }

  @Override
  public void unbind() {
    SpecialTodaysPickViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContainer = null;
  }
}
