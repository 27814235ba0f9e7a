package com.kakao.music.home.viewholder;

/** Keeps the stat row's comment count in step with the detail screen's comments. */
public final class StatCommentListener implements StatViewHolder.CommentListener {
    public final StatViewHolder holder;

    public StatCommentListener(StatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onComment(int commentCount) {
        holder.updateCommentCount(commentCount);
    }
}
