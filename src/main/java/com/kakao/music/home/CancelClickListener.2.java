package com.kakao.music.home;

import android.content.DialogInterface;

/**
 * Negative button action. It does nothing, since AlertDialog buttons dismiss the dialog
 * themselves.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
