/*
 * Links FeedCommentView's annotated fields to the child views of a source view and later clears
 * them. The single-argument constructor uses the target itself as the source; unbind may run only
 * once, since a second call finds target null and throws.
 */
package com.kakao.music.common.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;

public class FeedCommentView_ViewBinding implements Unbinder {
  public FeedCommentView target;

  public FeedCommentView_ViewBinding(FeedCommentView target) {
    this(target, target);
  }

  public FeedCommentView_ViewBinding(FeedCommentView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the layout must
    // contain all six views.
    target.memberImage = Utils.findRequiredViewAsType(source, R.id.member_image, "field 'memberImage'", ProfileCircleLayout.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'memberName'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", LinearLayout.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", RelativeLayout.class);
    target.commentRoot = Utils.findRequiredViewAsType(source, R.id.comment_root, "field 'commentRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedCommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above rejects any later unbind.
    this.target = null;

    target.memberImage = null;
    target.memberName = null;
    target.commentText = null;
    target.comment = null;
    target.commentContent = null;
    target.commentRoot = null;
  }
}
