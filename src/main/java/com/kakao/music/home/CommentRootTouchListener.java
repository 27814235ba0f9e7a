/*
 * Keeps the comment layout's commentRoot highlighted while a finger is pressed or moving on the
 * view, and clears it for any other touch action.
 */
package com.kakao.music.home;

import android.view.MotionEvent;
import android.view.View;

public final class CommentRootTouchListener implements View.OnTouchListener {

    public final MyCommentLayout layout;

    public CommentRootTouchListener(MyCommentLayout myCommentLayout) {
        this.layout = myCommentLayout;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Codes 0 and 2 are MotionEvent.ACTION_DOWN and ACTION_MOVE. Both branches return false,
        // so the event is never consumed and normal click handling still runs.
        if (action == 0 || action == 2) {
            this.layout.commentRoot.setSelected(true);
            return false;
        }
        this.layout.commentRoot.setSelected(false);
        return false;
    }
}
