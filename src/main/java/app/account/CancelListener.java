/*
 * Logs an error-level entry when a dialog is cancelled, and does nothing else.
 */
package app.account;

import android.content.DialogInterface;

import app.navigation.Logger2;

public final class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        Logger2.e("취소");
    }
}
