/*
 * Consumes only the back-key release on a dialog; the press and every other key return false and
 * pass through.
 */
package com.kakao.music.image;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class CancelDialogBackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
    }
}
