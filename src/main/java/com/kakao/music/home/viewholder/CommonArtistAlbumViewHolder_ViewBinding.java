/*
 * Binds the fifteen view fields of CommonArtistAlbumViewHolder to views found by id inside a given
 * root view, and clears them again on unbind. There are five fields for each of three slots: the
 * slot container, cover image, description, nick name and date. The constructor needs a root view
 * that contains every listed id. unbind works only once, because a second call throws.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class CommonArtistAlbumViewHolder_ViewBinding implements Unbinder {
  public CommonArtistAlbumViewHolder target;

  /**
   * Each lookup goes through ButterKnife's required-view helpers, which throw if the id is missing
   * from source. The typed variants also cast the view to ImageView or TextView. The quoted field
   * name only labels that error message. A failure stops binding partway, so fields assigned
   * before it stay set.
   */
  public CommonArtistAlbumViewHolder_ViewBinding(CommonArtistAlbumViewHolder target, View source) {
    this.target = target;

    target.slotItemView0 = Utils.findRequiredView(source, R.id.layout_slot_item_0, "field 'slotItemView0'");
    target.slotItemView1 = Utils.findRequiredView(source, R.id.layout_slot_item_1, "field 'slotItemView1'");
    target.slotItemView2 = Utils.findRequiredView(source, R.id.layout_slot_item_2, "field 'slotItemView2'");
    target.imageCover0 = Utils.findRequiredViewAsType(source, R.id.image_cover_0, "field 'imageCover0'", ImageView.class);
    target.imageCover1 = Utils.findRequiredViewAsType(source, R.id.image_cover_1, "field 'imageCover1'", ImageView.class);
    target.imageCover2 = Utils.findRequiredViewAsType(source, R.id.image_cover_2, "field 'imageCover2'", ImageView.class);
    target.description0 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_description_0, "field 'description0'", TextView.class);
    target.description1 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_description_1, "field 'description1'", TextView.class);
    target.description2 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_description_2, "field 'description2'", TextView.class);
    target.nickName0 = Utils.findRequiredViewAsType(source, R.id.txt_nick_name_0, "field 'nickName0'", TextView.class);
    target.nickName1 = Utils.findRequiredViewAsType(source, R.id.txt_nick_name_1, "field 'nickName1'", TextView.class);
    target.nickName2 = Utils.findRequiredViewAsType(source, R.id.txt_nick_name_2, "field 'nickName2'", TextView.class);
    target.txtDate0 = Utils.findRequiredViewAsType(source, R.id.txt_date_0, "field 'txtDate0'", TextView.class);
    target.txtDate1 = Utils.findRequiredViewAsType(source, R.id.txt_date_1, "field 'txtDate1'", TextView.class);
    target.txtDate2 = Utils.findRequiredViewAsType(source, R.id.txt_date_2, "field 'txtDate2'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonArtistAlbumViewHolder target = this.target;
    // Copying target into a local and nulling this.target before clearing the fields makes unbind
    // one-shot: the next call sees null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.slotItemView0 = null;
    target.slotItemView1 = null;
    target.slotItemView2 = null;
    target.imageCover0 = null;
    target.imageCover1 = null;
    target.imageCover2 = null;
    target.description0 = null;
    target.description1 = null;
    target.description2 = null;
    target.nickName0 = null;
    target.nickName1 = null;
    target.nickName2 = null;
    target.txtDate0 = null;
    target.txtDate1 = null;
    target.txtDate2 = null;
  }
}
