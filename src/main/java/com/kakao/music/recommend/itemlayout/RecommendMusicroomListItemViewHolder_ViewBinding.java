/*
 * Connects the list row holder's bound view fields to views in the row layout, and clears them
 * again on unbind. The constructor uses ButterKnife's required-view helpers, so a missing id or a
 * view of the wrong class stops binding with an exception. unbind works only once: it nulls target
 * first, and a second call throws IllegalStateException.
 */
package com.kakao.music.recommend.itemlayout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;

public class RecommendMusicroomListItemViewHolder_ViewBinding implements Unbinder {
  public RecommendMusicroomListItemViewHolder target;

  public RecommendMusicroomListItemViewHolder_ViewBinding(
      RecommendMusicroomListItemViewHolder target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception message when a view is missing or
    // of the wrong type.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.layout_circle_profile, "field 'profileImage'", ProfileCircleLayout.class);
    target.profileNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'profileNameTxt'", TextView.class);
    target.profileDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'profileDescriptionTxt'", TextView.class);
    target.followImg = Utils.findRequiredView(source, R.id.img_follow, "field 'followImg'");
    target.followTxt = Utils.findRequiredViewAsType(source, R.id.txt_recommend_follow, "field 'followTxt'", TextView.class);
    target.profileTxtLayout = Utils.findRequiredView(source, R.id.layout_profile_text, "field 'profileTxtLayout'");
  }

  @Override
  public void unbind() {
    RecommendMusicroomListItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.profileImage = null;
    target.profileNameTxt = null;
    target.profileDescriptionTxt = null;
    target.followImg = null;
    target.followTxt = null;
    target.profileTxtLayout = null;
  }
}
