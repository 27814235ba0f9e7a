/*
 * Fills the five view fields of a TitleContentViewHolder (title root, tag, title, arrow and
 * content) from the given view, and nulls them again in unbind. A missing id or a view of the
 * wrong type fails during construction with an exception carrying the quoted field description.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class TitleContentViewHolder_ViewBinding implements Unbinder {
  public TitleContentViewHolder target;

  public TitleContentViewHolder_ViewBinding(TitleContentViewHolder target, View source) {
    this.target = target;

    target.titleRootView = Utils.findRequiredView(source, R.id.layout_title, "field 'titleRootView'");
    target.tagTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_tag, "field 'tagTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_name, "field 'titleTxt'", TextView.class);
    // titleRootView and arrowView are bound as plain View, so no type check applies to them.
    target.arrowView = Utils.findRequiredView(source, R.id.img_tt_arrow, "field 'arrowView'");
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRootView = null;
    target.tagTxt = null;
    target.titleTxt = null;
    target.arrowView = null;
    target.content = null;
  }
}
