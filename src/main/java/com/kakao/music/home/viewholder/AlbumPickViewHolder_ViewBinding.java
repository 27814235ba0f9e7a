/*
 * Assigns AlbumPickViewHolder's twelve views, two for each of the six slot parts, by id from the
 * source view. unbind clears all twelve fields and the target reference.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AlbumPickViewHolder_ViewBinding implements Unbinder {
  public AlbumPickViewHolder target;

  public AlbumPickViewHolder_ViewBinding(AlbumPickViewHolder target, View source) {
    this.target = target;

    // The slot containers are fetched as plain Views with no class check. The other ten are
    // checked against the class given. A missing id or a wrong class fails with a message naming
    // the field.
    target.slotItemView0 = Utils.findRequiredView(source, R.id.layout_slot_item_0, "field 'slotItemView0'");
    target.slotItemView1 = Utils.findRequiredView(source, R.id.layout_slot_item_1, "field 'slotItemView1'");
    target.imageCover0 = Utils.findRequiredViewAsType(source, R.id.image_cover_0, "field 'imageCover0'", ImageView.class);
    target.imageCover1 = Utils.findRequiredViewAsType(source, R.id.image_cover_1, "field 'imageCover1'", ImageView.class);
    target.trackCountTxt0 = Utils.findRequiredViewAsType(source, R.id.txt_album_container_mini_play_count_btn_0, "field 'trackCountTxt0'", TextView.class);
    target.trackCountTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_album_container_mini_play_count_btn_1, "field 'trackCountTxt1'", TextView.class);
    target.description0 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_description_0, "field 'description0'", TextView.class);
    target.description1 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_description_1, "field 'description1'", TextView.class);
    target.nickName0 = Utils.findRequiredViewAsType(source, R.id.txt_nick_name_0, "field 'nickName0'", TextView.class);
    target.nickName1 = Utils.findRequiredViewAsType(source, R.id.txt_nick_name_1, "field 'nickName1'", TextView.class);
    target.memberImage0 = Utils.findRequiredViewAsType(source, R.id.member_image_0, "field 'memberImage0'", RoundedImageView.class);
    target.memberImage1 = Utils.findRequiredViewAsType(source, R.id.member_image_1, "field 'memberImage1'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    AlbumPickViewHolder target = this.target;
    // The first unbind nulls target, so calling it again throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are nulled. The lists that onInitialize built from these fields still refer
    // to the same view objects.
    target.slotItemView0 = null;
    target.slotItemView1 = null;
    target.imageCover0 = null;
    target.imageCover1 = null;
    target.trackCountTxt0 = null;
    target.trackCountTxt1 = null;
    target.description0 = null;
    target.description1 = null;
    target.nickName0 = null;
    target.nickName1 = null;
    target.memberImage0 = null;
    target.memberImage1 = null;
  }
}
