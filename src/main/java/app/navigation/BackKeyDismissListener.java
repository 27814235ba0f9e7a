package app.navigation;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dismisses the guide dialog on any key event.
 */
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        // Returning true consumes every key, so default back handling never runs.
        return true;
    }

}
