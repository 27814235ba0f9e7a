/*
 * Dismisses the given dialog on any touch of the view it is attached to, returning false so the
 * touch is not consumed.
 */
package app.navigation;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

public final class DismissOnTouchListener implements View.OnTouchListener {

    public final Dialog dialog;

    public DismissOnTouchListener(Dialog dialog) {
       this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.dismiss();
        return false;
    }

}
