package com.kakao.music.home.viewholder;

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
    }
}
