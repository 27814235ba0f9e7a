/*
 * Binds the five view fields of a BgmVisitorViewHolder to views in its inflated row, and nulls
 * them again on unbind, which may run only once.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;

public class BgmVisitorViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  public BgmVisitorViewHolder target;

  public BgmVisitorViewHolder_ViewBinding(BgmVisitorViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given type, failing with the
    // quoted field name if the view is missing or of another type.
    target.nickNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nickNameTxt'", TextView.class);
    target.profileCircleLayout = Utils.findRequiredViewAsType(source, R.id.layout_circle_profile, "field 'profileCircleLayout'", ProfileCircleLayout.class);
    target.followImg = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'followImg'", ImageView.class);
    target.bgmTrackCount = Utils.findRequiredViewAsType(source, R.id.txt_bgm_track_count, "field 'bgmTrackCount'", TextView.class);
    target.bgmTrackDescription = Utils.findRequiredViewAsType(source, R.id.txt_bgm_track_description, "field 'bgmTrackDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    BgmVisitorViewHolder target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameTxt = null;
    target.profileCircleLayout = null;
    target.followImg = null;
    target.bgmTrackCount = null;
    target.bgmTrackDescription = null;
  }
}
