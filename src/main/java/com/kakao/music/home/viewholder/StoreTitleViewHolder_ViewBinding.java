/*
 * Looks up the four views a StoreTitleViewHolder needs from its inflated layout and assigns them
 * to the holder's fields; unbind nulls them again. findRequiredView fails when a view ID is
 * absent, and findRequiredViewAsType also fails when the view is not a TextView.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class StoreTitleViewHolder_ViewBinding implements Unbinder {
  public StoreTitleViewHolder target;

  public StoreTitleViewHolder_ViewBinding(StoreTitleViewHolder target, View source) {
    this.target = target;

    target.titleRootView = Utils.findRequiredView(source, R.id.layout_title, "field 'titleRootView'");
    target.tagTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_tag, "field 'tagTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_name, "field 'titleTxt'", TextView.class);
    target.arrowView = Utils.findRequiredView(source, R.id.img_tt_arrow, "field 'arrowView'");
  }

  @Override
  public void unbind() {
    StoreTitleViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRootView = null;
    target.tagTxt = null;
    target.titleTxt = null;
    target.arrowView = null;
  }
}
