package com.kakao.music.home.viewholder;

import android.view.View;

import com.kakao.music.R;
import com.kakao.music.home.StoreDetailAbstractFragment;

/**
 * While the detail screen scrolls, shows the divider under its action bar once the comment title
 * row has reached the bar, so the comments read as a section under it.
 */
public final class CommentHeaderScrollListener extends CommentTitleViewHolder.ScrollCallbackAdapter {
    public final CommentTitleViewHolder holder;
    public final StoreDetailAbstractFragment fragment;
    private boolean reached;

    public CommentHeaderScrollListener(CommentTitleViewHolder holder, StoreDetailAbstractFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int scrollY) {
        View divider = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.action_bar_divider);
        if (divider == null) {
            return;
        }
        if (holder.itemView.isAttachedToWindow()) {
            reached = holder.itemView.getTop() <= fragment.headerHeight();
        }
        divider.setVisibility(reached ? View.VISIBLE : View.GONE);
    }
}
