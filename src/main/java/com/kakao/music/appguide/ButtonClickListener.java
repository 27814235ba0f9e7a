/*
 * Handles the guide button: clears the current step's views, then either draws the next step after
 * 200 ms or closes the guide, chosen by the button label.
 */
package com.kakao.music.appguide;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ButtonClickListener implements View.OnClickListener {
    public final GuideDialogFragment dialog;

    public ButtonClickListener(GuideDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Views are cleared only while steps remain, because ShowGuideRunnable has already removed
        // the shown step from the list.
        if (dialog.getView() != null && dialog.steps.size() > 0) {
            // remove all
            ((ViewGroup) dialog.getView()).removeAllViews();
        }
        TextView btn = (TextView) v;

        if (btn.getText().toString().equals("다음")) {
            Handler handler = new Handler();
            handler.postDelayed(new ShowGuideRunnable(dialog), 200L);
        } else {
            dialog.dismissAllowingStateLoss();
        }
    }
}
