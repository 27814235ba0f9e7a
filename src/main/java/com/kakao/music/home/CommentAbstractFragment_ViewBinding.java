/*
 * Binds the comment-input views of CommentAbstractFragment from an inflated layout, after the
 * superclass binds its own fields. The constructor looks up each required view by id, casts it
 * into a field of the target, and attaches click listeners that forward to the target's
 * onClickComment, onClickCommentEmoticon and onClickCommentSend. It keeps those three clickable
 * views so unbind can detach their listeners after the target's fields are cleared. unbind may run
 * only once; a second call throws.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.emoticon.ui.widget.EmoticonPreview;
import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class CommentAbstractFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  public CommentAbstractFragment target;

  /**
   * Kept separately because unbind nulls the target's fields but still has to remove these views'
   * listeners.
   */
  public View commentTextView;
  public View commentEmoticonView;
  public View commentSendView;

  public CommentAbstractFragment_ViewBinding(final CommentAbstractFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.comment_text, "field 'commentText' and method 'onClickComment'");
    target.commentText = Utils.castView(view, R.id.comment_text, "field 'commentText'", EditText.class);
    commentTextView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_emoticon, "field 'commentEmoticon' and method 'onClickCommentEmoticon'");
    target.commentEmoticon = Utils.castView(view, R.id.comment_emoticon, "field 'commentEmoticon'", ImageView.class);
    commentEmoticonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentEmoticon();
      }
    });
    target.emoticonLayout = Utils.findRequiredViewAsType(source, R.id.emoticon_layout, "field 'emoticonLayout'", FrameLayout.class);
    target.emoticonPreview = Utils.findRequiredViewAsType(source, R.id.emoticon_preview, "field 'emoticonPreview'", EmoticonPreview.class);
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    target.actionBarDivider = Utils.findRequiredView(source, R.id.action_bar_divider, "field 'actionBarDivider'");
    target.commentWrite = Utils.findRequiredView(source, R.id.comment_write, "field 'commentWrite'");
    view = Utils.findRequiredView(source, R.id.comment_send, "field 'commentSend' and method 'onClickCommentSend'");
    target.commentSend = Utils.castView(view, R.id.comment_send, "field 'commentSend'", TextView.class);
    commentSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentSend();
      }
    });
  }

  /**
   * Order: fail if already unbound, null the target's fields, detach and drop the listener views,
   * then let the superclass clear its own bindings.
   */
  @Override
  public void unbind() {
    CommentAbstractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentText = null;
    target.commentEmoticon = null;
    target.emoticonLayout = null;
    target.emoticonPreview = null;
    target.actionBarCustomLayout = null;
    target.actionBarDivider = null;
    target.commentWrite = null;
    target.commentSend = null;

    commentTextView.setOnClickListener(null);
    commentTextView = null;
    commentEmoticonView.setOnClickListener(null);
    commentEmoticonView = null;
    commentSendView.setOnClickListener(null);
    commentSendView = null;

    super.unbind();
  }
}
