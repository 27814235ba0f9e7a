/*
 * Dialog click listener whose click handler does nothing, whichever button is pressed.
 */
package com.kakao.music;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
