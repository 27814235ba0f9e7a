/*
 * Negative-button handler that does nothing; AlertDialog dismisses itself when a button is
 * pressed.
 */
package com.kakao.music.home.viewholder;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel no-op
    }
}
