/*
 * A dialog button listener that does nothing, so the button only closes the dialog.
 */
package com.kakao.music.util;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
