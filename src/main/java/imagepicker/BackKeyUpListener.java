/*
 * Dialog key listener that consumes only the release of the back key, so the dialog does not act
 * on it; every other event, the back press-down included, returns false and gets default handling.
 */
package imagepicker;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyUpListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        return false;
    }
}
