/*
 * Binds the title container and title TextView of CommentMoreViewHolder from the inflated source;
 * a missing view, or a title that is not a TextView, throws at construction. unbind nulls both
 * fields and the target, so a second call throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class CommentMoreViewHolder_ViewBinding implements Unbinder {
  public CommentMoreViewHolder target;

  public CommentMoreViewHolder_ViewBinding(CommentMoreViewHolder target, View source) {
    this.target = target;

    target.titleRootView = Utils.findRequiredView(source, R.id.layout_title, "field 'titleRootView'");
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_name, "field 'titleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRootView = null;
    target.titleTxt = null;
  }
}
