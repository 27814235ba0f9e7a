/*
 * Forwards long presses to the layout and returns its result, so the layout decides whether the
 * press is consumed.
 */
package com.kakao.music.home;

import android.view.View;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final CommentLayout layout;

    public CommentLongClickListener(CommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onLongClick(View v) {
        return layout.onLongClickComment(v);
    }
}
