/*
 * Updates the comment title row whenever the count changes: the item model, the title text and the
 * row's accessibility description.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;

/** Keeps the comment title row's count in step with the detail screen's comment count. */
public final class CommentCountListener extends CommentTitleViewHolder.CommentCallbackAdapter {
    public final CommentTitleViewHolder holder;

    public CommentCountListener(CommentTitleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onComment(int commentCount) {
        holder.item.setCommentCount(commentCount);
        holder.titleTxt.setText("댓글 " + commentCount);
        String tag = holder.tagTxt.getText().toString();
        // The description is the tag plus ", " when a tag is set, then the title, then " 버튼" when
        // the row shows an arrow; e.g. no tag, count 3 and an arrow give "댓글 3 버튼".
        holder.titleRootView.setContentDescription(String.format("%s%s " + (holder.item.isShowArrow() ? "버튼" : ""), TextUtils.isEmpty(tag) ? "" : tag + ", ", holder.titleTxt.getText().toString()));
    }
}
