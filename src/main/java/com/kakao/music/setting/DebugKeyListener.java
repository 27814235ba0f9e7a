/*
 * Swallows the back key so a dialog using this listener cannot be closed that way; every other key
 * passes on.
 */
package com.kakao.music.setting;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DebugKeyListener implements DialogInterface.OnKeyListener {

    @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
