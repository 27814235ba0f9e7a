/*
 * Looks up the ten views of a two-slot album layout in a root view and stores them in an
 * ArtistAlbumViewHolder's fields, then clears them again on unbind. The constructor does every
 * lookup at once, so each listed id must exist in the inflated layout. A missing view, or one of
 * the wrong type, makes the lookup throw, with the quoted field name in its message. unbind may
 * run only once per binding.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ArtistAlbumViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null target marks the bindings as released.
   */
  public ArtistAlbumViewHolder target;

  public ArtistAlbumViewHolder_ViewBinding(ArtistAlbumViewHolder target, View source) {
    this.target = target;

    target.slotItemView0 = Utils.findRequiredView(source, R.id.layout_slot_item_0, "field 'slotItemView0'");
    target.slotItemView1 = Utils.findRequiredView(source, R.id.layout_slot_item_1, "field 'slotItemView1'");
    target.imageCover0 = Utils.findRequiredViewAsType(source, R.id.image_cover_0, "field 'imageCover0'", ImageView.class);
    target.imageCover1 = Utils.findRequiredViewAsType(source, R.id.image_cover_1, "field 'imageCover1'", ImageView.class);
    target.description0 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_description_0, "field 'description0'", TextView.class);
    target.description1 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_description_1, "field 'description1'", TextView.class);
    target.nickName0 = Utils.findRequiredViewAsType(source, R.id.txt_nick_name_0, "field 'nickName0'", TextView.class);
    target.nickName1 = Utils.findRequiredViewAsType(source, R.id.txt_nick_name_1, "field 'nickName1'", TextView.class);
    target.txtDate0 = Utils.findRequiredViewAsType(source, R.id.txt_date_0, "field 'txtDate0'", TextView.class);
    target.txtDate1 = Utils.findRequiredViewAsType(source, R.id.txt_date_1, "field 'txtDate1'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first makes a second unbind throw
    // instead of clearing the views again.
    ArtistAlbumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slotItemView0 = null;
    target.slotItemView1 = null;
    target.imageCover0 = null;
    target.imageCover1 = null;
    target.description0 = null;
    target.description1 = null;
    target.nickName0 = null;
    target.nickName1 = null;
    target.txtDate0 = null;
    target.txtDate1 = null;
  }
}
