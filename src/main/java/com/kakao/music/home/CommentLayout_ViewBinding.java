/*
 * Wires a CommentLayout to its row view. The constructor finds each required view by id, stores it
 * in the holder's fields, and attaches listeners that forward the profile image click and the root
 * click and long press to the holder's handlers. unbind reverses this: it nulls the fields,
 * removes the listeners, and may run only once.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.emoticon.ui.widget.EmoticonView;
import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;

public class CommentLayout_ViewBinding implements Unbinder {
  public CommentLayout target;

  /**
   * Kept so unbind can remove the click and long-click listeners from the same view.
   */
  public View viewCommentRoot;

  public View viewMemberImage;

  public CommentLayout_ViewBinding(CommentLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout change surfaces at bind time rather than later as a null field.
    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'memberName'", TextView.class);
    target.commentView = Utils.findRequiredView(source, R.id.comment, "field 'commentView'");
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.comment_date, "field 'commentDate'", TextView.class);
    target.commentEmoticon = Utils.findRequiredViewAsType(source, R.id.comment_emoticon, "field 'commentEmoticon'", EmoticonView.class);
    view = Utils.findRequiredView(source, R.id.member_image, "field 'memberProfileLayout' and method 'onClickMemberImage'");
    target.memberProfileLayout = Utils.castView(view, R.id.member_image, "field 'memberProfileLayout'", ProfileCircleLayout.class);
    viewMemberImage = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // double tap opens the profile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMemberImage();
      }
    });
    // One view serves as the field, the click target and the long-click target, so all three
    // bindings share this lookup.
    view = Utils.findRequiredView(source, R.id.comment_root, "field 'commentRoot', method 'onClickComment', and method 'onLongClickComment'");
    target.commentRoot = Utils.castView(view, R.id.comment_root, "field 'commentRoot'", RelativeLayout.class);
    viewCommentRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComment(v);
      }
    });
    // Long presses are not debounced, and the handler's boolean goes straight back to Android to
    // say whether the press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClickComment(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommentLayout target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberName = null;
    target.commentView = null;
    target.commentText = null;
    target.commentDate = null;
    target.commentEmoticon = null;
    target.memberProfileLayout = null;
    target.commentRoot = null;

    // Detaching the listeners drops the views' references to the holder, and the stored views are
    // then released as well.
    viewMemberImage.setOnClickListener(null);
    viewMemberImage = null;
    viewCommentRoot.setOnClickListener(null);
    viewCommentRoot.setOnLongClickListener(null);
    viewCommentRoot = null;
  }
}
