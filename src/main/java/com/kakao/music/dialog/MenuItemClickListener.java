/*
 * Tap handler for one row of SelectFeedDialogFragment. It remembers the row index and, only when
 * the dialog has a menu callback, posts DelayedMenuClickRunnable to run 200 ms later on the
 * current thread's looper.
 */
package com.kakao.music.dialog;

import android.os.Handler;
import android.view.View;

public final class MenuItemClickListener implements View.OnClickListener {
    public final SelectFeedDialogFragment fragment;
    public final int position;

    public MenuItemClickListener(SelectFeedDialogFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.menuClickCallback != null) {
            new Handler().postDelayed(new DelayedMenuClickRunnable(this), 200);
        }
    }
}
