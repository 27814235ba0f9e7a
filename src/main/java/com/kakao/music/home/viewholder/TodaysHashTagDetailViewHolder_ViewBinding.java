/*
 * Binds the category container, banner container, tag container and empty placeholder of a
 * TodaysHashTagDetailViewHolder, after the superclass binding has bound the banner fields from the
 * same view. unbind works in reverse order: it nulls these four fields first, then lets
 * super.unbind clear the banner fields.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.RoundedTagContainer;

public class TodaysHashTagDetailViewHolder_ViewBinding extends BannerViewHolder_ViewBinding {
  public TodaysHashTagDetailViewHolder target;

  public TodaysHashTagDetailViewHolder_ViewBinding(TodaysHashTagDetailViewHolder target,
      View source) {
    super(target, source);
    // The subclass keeps its own typed target, so unbind detects a second call before reaching the
    // superclass.
    this.target = target;

    target.categoryContainer = Utils.findRequiredViewAsType(source, R.id.container_todays_hash_tag_category, "field 'categoryContainer'", LinearLayout.class);
    target.bannerContainer = Utils.findRequiredView(source, R.id.container_banner, "field 'bannerContainer'");
    target.musicroomTag = Utils.findRequiredViewAsType(source, R.id.tashtagContainer, "field 'musicroomTag'", RoundedTagContainer.class);
    target.emptyView = Utils.findRequiredView(source, R.id.txt_hash_tag_empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    TodaysHashTagDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryContainer = null;
    target.bannerContainer = null;
    target.musicroomTag = null;
    target.emptyView = null;

    super.unbind();
  }
}
