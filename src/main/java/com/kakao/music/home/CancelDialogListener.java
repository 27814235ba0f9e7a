/*
 * Negative-button handler of the delete dialog; it only dismisses the dialog and leaves the album
 * untouched.
 */
package com.kakao.music.home;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener() {
        super();
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
