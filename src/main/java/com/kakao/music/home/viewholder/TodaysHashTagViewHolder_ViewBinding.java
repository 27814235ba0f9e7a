/*
 * Binds the tag container and the hash tag container of a TodaysHashTagViewHolder on top of the
 * banner fields bound by the superclass constructor. unbind nulls these two fields first, then
 * calls super.unbind, and throws IllegalStateException on a second call.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.RoundedTagContainer;

public class TodaysHashTagViewHolder_ViewBinding extends BannerViewHolder_ViewBinding {
  public TodaysHashTagViewHolder target;

  public TodaysHashTagViewHolder_ViewBinding(TodaysHashTagViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.musicroomTag = Utils.findRequiredViewAsType(source, R.id.tashtagContainer, "field 'musicroomTag'", RoundedTagContainer.class);
    target.todaysHashTagContainer = Utils.findRequiredView(source, R.id.container_todays_hash_tag, "field 'todaysHashTagContainer'");
  }

  @Override
  public void unbind() {
    TodaysHashTagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicroomTag = null;
    target.todaysHashTagContainer = null;

    super.unbind();
  }
}
