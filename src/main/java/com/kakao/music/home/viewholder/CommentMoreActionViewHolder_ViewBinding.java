/*
 * Looks up the action title TextView in the inflated source and assigns it to
 * CommentMoreActionViewHolder, throwing if it is missing or not a TextView. unbind clears the
 * field once; a second call throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class CommentMoreActionViewHolder_ViewBinding implements Unbinder {
  public CommentMoreActionViewHolder target;

  public CommentMoreActionViewHolder_ViewBinding(CommentMoreActionViewHolder target, View source) {
    this.target = target;

    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.txt_home_item_title, "field 'actionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentMoreActionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionTextView = null;
  }
}
