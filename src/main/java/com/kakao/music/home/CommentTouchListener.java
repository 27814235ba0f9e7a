/*
 * Mirrors touch state onto the comment root's selected flag. It is set while a finger is down or
 * moving, and cleared on any other action such as up or cancel.
 */
package com.kakao.music.home;

import android.view.MotionEvent;
import android.view.View;

public final class CommentTouchListener implements View.OnTouchListener {
    public final CommentLayout layout;

    public CommentTouchListener(CommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Highlight while pressed (ACTION_DOWN) or moving (ACTION_MOVE)
        switch (action) {
            case  0:
            case  2:
                layout.commentRoot.setSelected(true);
                // Returns false in every case, so the view's own click and long-click handling
                // still gets the event.
                return false;
        }
        layout.commentRoot.setSelected(false);
        return false;
    }
}
