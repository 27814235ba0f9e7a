/*
 * Dialog button listener that does nothing, so its button only closes the dialog.
 */
package com.kakao.music.home;

import android.content.DialogInterface;

public final class NoopClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
