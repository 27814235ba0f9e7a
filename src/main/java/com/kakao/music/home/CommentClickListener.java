package com.kakao.music.home;

import android.view.View;

/**
 * Forwards row clicks to the layout with the clicked view.
 */
public final class CommentClickListener implements View.OnClickListener {
    public final CommentLayout layout;

    public CommentClickListener(CommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.onClickComment(v);
    }
}
