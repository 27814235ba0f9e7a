/*
 * Tap handler for one row of SelectSlideDialogFragment, holding that row's name view and index.
 */
package com.kakao.music.dialog;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public final class SlideMenuItemClickListener implements View.OnClickListener {
    public final SelectSlideDialogFragment fragment;
    public final TextView nameView;
    public final int position;

    public SlideMenuItemClickListener(SelectSlideDialogFragment fragment, TextView nameView, int position) {
        this.fragment = fragment;
        this.nameView = nameView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens while the dialog has no callback. Otherwise the name is marked selected
        // at once, and the callback and close run 200 ms later on this thread's looper.
        if (this.fragment.menuClickCallback != null) {
            this.nameView.setSelected(true);
            new Handler().postDelayed(new SlideDelayedMenuClickRunnable(this), 200);
        }
    }
}
