/*
 * Assigns DetailTitleViewHolder's four views (title root, tag text, title text and arrow) by id
 * from a root view, throwing if any is missing, and clears them on unbind.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class DetailTitleViewHolder_ViewBinding implements Unbinder {
  public DetailTitleViewHolder target;

  public DetailTitleViewHolder_ViewBinding(DetailTitleViewHolder target, View source) {
    this.target = target;

    target.titleRootView = Utils.findRequiredView(source, R.id.layout_title, "field 'titleRootView'");
    target.tagTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_tag, "field 'tagTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_name, "field 'titleTxt'", TextView.class);
    target.arrowView = Utils.findRequiredView(source, R.id.img_tt_arrow, "field 'arrowView'");
  }

  @Override
  public void unbind() {
    DetailTitleViewHolder target = this.target;
    // Nulling this.target on the first unbind means a repeated call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.titleRootView = null;
    target.tagTxt = null;
    target.titleTxt = null;
    target.arrowView = null;
  }
}
