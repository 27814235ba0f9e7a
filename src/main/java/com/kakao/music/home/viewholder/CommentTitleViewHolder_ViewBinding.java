/*
 * Assigns the four header views of CommentTitleViewHolder from the inflated source: the title
 * container and arrow as plain Views, the tag and title as TextViews. Each lookup throws if the id
 * is missing or the type does not match. unbind clears all four fields and the target once; a
 * repeated call throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class CommentTitleViewHolder_ViewBinding implements Unbinder {
  public CommentTitleViewHolder target;

  public CommentTitleViewHolder_ViewBinding(CommentTitleViewHolder target, View source) {
    this.target = target;

    target.titleRootView = Utils.findRequiredView(source, R.id.layout_title, "field 'titleRootView'");
    target.tagTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_tag, "field 'tagTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_name, "field 'titleTxt'", TextView.class);
    target.arrowView = Utils.findRequiredView(source, R.id.img_tt_arrow, "field 'arrowView'");
  }

  @Override
  public void unbind() {
    CommentTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRootView = null;
    target.tagTxt = null;
    target.titleTxt = null;
    target.arrowView = null;
  }
}
