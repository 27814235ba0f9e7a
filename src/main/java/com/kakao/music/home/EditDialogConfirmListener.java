/*
 * Positive-button listener with an empty onClick; pressing it only closes the dialog.
 */
package com.kakao.music.home;

import android.content.DialogInterface;

public final class EditDialogConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
