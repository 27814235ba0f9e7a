/*
 * Looks up the fifteen slot views of a SpecialTodaysPickViewHolderV14 (three layouts, album
 * images, play buttons, description texts and track-count texts) by id and assigns them to the
 * holder's fields. unbind nulls them again. The holder's onInitialize builds its slot lists from
 * these fields, so it needs this binding to have run first.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class SpecialTodaysPickViewHolderV14_ViewBinding implements Unbinder {
  public SpecialTodaysPickViewHolderV14 target;

  public SpecialTodaysPickViewHolderV14_ViewBinding(SpecialTodaysPickViewHolderV14 target,
      View source) {
    this.target = target;

    // The layouts and play buttons are plain View fields, so they use the untyped required lookup,
    // which fails if the id is absent.
    target.itemLayout0 = Utils.findRequiredView(source, R.id.layout_item_0, "field 'itemLayout0'");
    target.itemLayout1 = Utils.findRequiredView(source, R.id.layout_item_1, "field 'itemLayout1'");
    target.itemLayout2 = Utils.findRequiredView(source, R.id.layout_item_2, "field 'itemLayout2'");
    // Images and texts use the typed lookup, which also fails if the view's class does not match.
    target.albumImg0 = Utils.findRequiredViewAsType(source, R.id.img_album_0, "field 'albumImg0'", ImageView.class);
    target.albumImg1 = Utils.findRequiredViewAsType(source, R.id.img_album_1, "field 'albumImg1'", ImageView.class);
    target.albumImg2 = Utils.findRequiredViewAsType(source, R.id.img_album_2, "field 'albumImg2'", ImageView.class);
    target.playBtn0 = Utils.findRequiredView(source, R.id.img_play_btn_0, "field 'playBtn0'");
    target.playBtn1 = Utils.findRequiredView(source, R.id.img_play_btn_1, "field 'playBtn1'");
    target.playBtn2 = Utils.findRequiredView(source, R.id.img_play_btn_2, "field 'playBtn2'");
    target.descriptionTxt0 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_description_0, "field 'descriptionTxt0'", TextView.class);
    target.descriptionTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_description_1, "field 'descriptionTxt1'", TextView.class);
    target.descriptionTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_description_2, "field 'descriptionTxt2'", TextView.class);
    target.trackCountTxt0 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_name_0, "field 'trackCountTxt0'", TextView.class);
    target.trackCountTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_name_1, "field 'trackCountTxt1'", TextView.class);
    target.trackCountTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_recommend_name_2, "field 'trackCountTxt2'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialTodaysPickViewHolderV14 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the fifteen fields bound in the constructor.
    target.itemLayout0 = null;
    target.itemLayout1 = null;
    target.itemLayout2 = null;
    target.albumImg0 = null;
    target.albumImg1 = null;
    target.albumImg2 = null;
    target.playBtn0 = null;
    target.playBtn1 = null;
    target.playBtn2 = null;
    target.descriptionTxt0 = null;
    target.descriptionTxt1 = null;
    target.descriptionTxt2 = null;
    target.trackCountTxt0 = null;
    target.trackCountTxt1 = null;
    target.trackCountTxt2 = null;
  }
}
